/*
 * Pairs a view that takes lists of NewFansEntity with a list presenter that also has to accept
 * follow actions through showError(uid, type, position), which the fragment calls.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search.recommend;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

import java.util.List;

public interface RecommendContract {
    interface RecommendView extends DataView<List<NewFansEntity>>{

    }
    abstract class RecommendPresenter extends BaseListPresenter<RecommendView>{
        abstract void showError(String uid, int type, int position);
    }

}
