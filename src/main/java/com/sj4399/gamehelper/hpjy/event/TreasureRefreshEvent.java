package com.sj4399.gamehelper.hpjy.event;

/**
 * A treasure draw was joined; treasure screens reload.
 */
public class TreasureRefreshEvent {
}
