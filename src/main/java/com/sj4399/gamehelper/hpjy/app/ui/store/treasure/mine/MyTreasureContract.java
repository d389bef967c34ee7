/*
 * Pairs the treasure-record screen with its presenter. The view receives lists of
 * TreasureTicketEntity, and the presenter is a paging list presenter bound to that view type,
 * implemented by MyTreasurePresenter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.mine;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureTicketEntity;

import java.util.List;

/**
 * description: contract
 */
public interface MyTreasureContract {


    interface View extends DataView<List<TreasureTicketEntity>> {

    }

    abstract class Presenter extends BaseListPresenter<View> {

    }

}
