/*
 * Pairs the feedback screen with its presenter: the view gives success and failure callbacks and
 * its Activity. submitFeedback is package-private and abstract, so only classes in this package
 * can implement it.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings.suggestion;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;

public interface FeedBackContract {
    interface FeedBackView extends MessageView {
        void onSubmitSuccess();

        void onSubmitFailure();

        Activity getActivity();
    }

    abstract class FeedBackPresenter extends BasePresenter<FeedBackView> {
        abstract void submitFeedback(String contact, String content);
    }
}
