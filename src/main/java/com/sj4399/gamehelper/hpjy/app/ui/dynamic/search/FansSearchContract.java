/*
 * Pairs a results view that receives a list of NewFansEntity with a list presenter contract that
 * adds loadFans.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

import java.util.List;

/**
 * 类描述：搜索粉丝
 */
public interface FansSearchContract {
    interface FansSearchView extends DataView<List<NewFansEntity>> {}

    abstract class FansSearchPresenter extends BaseListPresenter<FansSearchView> {
        /**
         * SearchFansFragment passes a follow event's uid, its type as action and its list position
         * as source.
         */
        abstract void loadFans(String uid, int action, int source);
    }
}
