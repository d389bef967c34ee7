/*
 * Marker interface for the list models; extending Serializable lets them be Java-serialized.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import java.io.Serializable;

public interface DisplayItem extends Serializable {
}
