/*
 * Pairs the message record presenter with its view: the presenter is a list presenter for
 * MessageRecordListView, which takes its data as List<DisplayItem>.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.message;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public interface MessageRecordContract {
    abstract class Presenter extends BaseListPresenter<MessageRecordListView> {

    }

    interface MessageRecordListView extends DataView<List<DisplayItem>> {

    }
}
