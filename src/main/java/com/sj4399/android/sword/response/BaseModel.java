package com.sj4399.android.sword.response;

import java.io.Serializable;

/**
 * Root of the framework's response models: they travel in intents and in the disk cache.
 */
public class BaseModel implements Serializable {
}
