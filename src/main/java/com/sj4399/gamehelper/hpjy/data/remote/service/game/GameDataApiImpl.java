package com.sj4399.gamehelper.hpjy.data.remote.service.game;

/**
 * The binding of GameDataApi in DataServiceLocator; it has no member yet.
 */
public class GameDataApiImpl implements GameDataApi {
}
