package com.sj4399.gamehelper.hpjy.data.remote.service.game;

/**
 * The binding of GameApi in DataServiceLocator; it has no member yet.
 */
public class GameApiImpl implements GameApi {
}
