package com.sj4399.gamehelper.hpjy.data.remote.service.basic;

/**
 * The binding of BasicApi in DataServiceLocator; it has no member yet.
 */
public class BasicApiImpl implements BasicApi {
}
