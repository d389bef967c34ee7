package com.sj4399.gamehelper.hpjy.data.remote.service.extra;

/**
 * Bound in DataServiceLocator; no caller uses a member of it yet.
 */
public interface ExtraApi {
}
