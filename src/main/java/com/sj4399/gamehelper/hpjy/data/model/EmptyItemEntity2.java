package com.sj4399.gamehelper.hpjy.data.model;

/**
 * Holds no fields; any JSON object maps to it and nothing is kept.
 */
public class EmptyItemEntity2 {
}
