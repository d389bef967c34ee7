package com.sj4399.gamehelper.hpjy.app.ui.message;

/**
 * Presenter with no behavior; refresh does nothing.
 */
public class MessagePresenter extends MessageManagerContract.Presenter {

    @Override
    public void refresh() {

    }

}
