package cn.m4399.common.controller;

import java.io.Serializable;

/**
 * What the host activity is launched for (the "schema" intent extra): the page type.
 */
public interface Schema extends Serializable {
    int getType();
}
