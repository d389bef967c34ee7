/*
 * Declares nothing, so parsing any JSON object into it keeps no values.
 */
package com.sj4399.gamehelper.hpjy.data.model;

public class EmptyModelEntity {
}
