/*
 * Declares the presenter and view pair for the dynamic list. The abstract presenter is a paged
 * list presenter driving that view and also takes dynamic action callbacks; the view takes
 * display-item lists and, separately, a topic list.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.callback.DynamicActionCallback;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;

import java.util.List;

public interface DynamicListContract {

    abstract class DynamicListPresenter extends BaseListPresenter<DynamicListView> implements
  DynamicActionCallback{
    }


    interface DynamicListView extends DataView<List<DisplayItem>> {
        /**
         * show topic list
         *
         * @param subjectEntity topic list
         */
        void showTopics(List<TopicEntity> subjectEntity);
    }

}
