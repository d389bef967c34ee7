package com.sj4399.gamehelper.hpjy.data.remote.service.general;

/**
 * The binding of GeneralApi in DataServiceLocator; it has no member yet.
 */
public class GeneralApiImpl implements GeneralApi {
}
