/*
 * Pairs a leave-message list view that receives lists of LeaveMessageEntity with an abstract list
 * presenter, which LeaveMessagePresenter completes with page loading.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.leavemessage;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.message.leavemessage.LeaveMessageEntity;

import java.util.List;

public interface LeaveMessageContract {

    interface LeaveMessageListView extends DataView<List<LeaveMessageEntity>> {

    }

    abstract class Presenter extends BaseListPresenter<LeaveMessageListView> {
    }
}
