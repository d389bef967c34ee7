/*
 * Pairs the topic list view with its presenter: the view takes lists of TopicEntity through
 * DataView plus a showMessage callback, and the presenter base is a BaseListPresenter typed to
 * that view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;

import java.util.List;

public interface TopicListContract {
    interface TopicListView extends DataView<List<TopicEntity>> {
        void showMessage(String message);
    }

    abstract class TopicListPresenterBase extends BaseListPresenter<TopicListView> {
    }
}
