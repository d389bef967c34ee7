package com.sj4399.gamehelper.hpjy.data.remote.service.game;

/**
 * The binding of GameRecordApi in DataServiceLocator; it has no member yet.
 */
public class GameRecordApiImpl implements GameRecordApi {
}
