package com.sj4399.gamehelper.hpjy.data.remote.service.game;

/**
 * The binding of GameListApi in DataServiceLocator; it has no member yet.
 */
public class GameListApiImpl implements GameListApi {
}
