/*
 * Has no fields; it carries only the DisplayItem type.
 */
package com.sj4399.gamehelper.hpjy.data.model;

public class EmptyItemEntity implements DisplayItem {
}
