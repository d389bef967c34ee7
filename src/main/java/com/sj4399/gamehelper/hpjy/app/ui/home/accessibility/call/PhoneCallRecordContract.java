/*
 * Ties the call record presenter and view types together: the presenter is a list presenter for
 * PhoneCallRecordListView, and that view receives its data as List<DisplayItem>.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.call;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public interface PhoneCallRecordContract {

    abstract class Presenter extends BaseListPresenter<PhoneCallRecordListView> {

    }

    interface PhoneCallRecordListView extends DataView<List<DisplayItem>> {

    }
}
