package com.sj4399.gamehelper.hpjy.data.remote.service.extra;

/**
 * The binding of ExtraApi in DataServiceLocator; it has no member yet.
 */
public class ExtraApiImpl implements ExtraApi {
}
