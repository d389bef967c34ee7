package com.sj4399.gamehelper.hpjy.event;

/**
 * A new dynamic was published; feeds reload.
 */
public class DynamicPublishedEvent {
}
