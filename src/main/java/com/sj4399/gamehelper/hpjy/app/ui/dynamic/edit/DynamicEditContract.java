/*
 * Declares the presenter that publishes a post with its text, images, mentioned users, topics and
 * other fields, and the view callbacks it reports back through: clearing the input or showing an
 * error.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.edit;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.BaseView;

import java.util.List;

public interface DynamicEditContract {

    abstract class DynamicEditPresenter extends BasePresenter<DynamicEditView> {
        abstract void publishDynamic(String content, List<String> images, String atUsers, String topics, String challengeInfo, String id, String tag);
    }

    interface DynamicEditView extends BaseView {
        void clearInput();

        void showError(String msg);
    }
}
