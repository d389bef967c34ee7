/*
 * Defines both sides of the message board screen. The view receives lists of DisplayItem,
 * toast-style feedback and a switch for commenting. The presenter adds delete, report and reply
 * actions on top of list loading.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.message;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public interface MessageContract {

    public interface MessageView extends DataView<List<DisplayItem>> {

        void showMessage(String message);

        void showWarning(String message);

        void showSuccess(String message);

        void showError(String message);

        void setCommentEnabled(boolean enabled);
    }

    public abstract class MessagePresenter extends BaseListPresenter<MessageView> {

        abstract void deleteMessage(String leaveId, int position);

        abstract void reportMessage(String leaveId, String content);

        abstract void replyMessage(String leaveId, String content);
    }
}
