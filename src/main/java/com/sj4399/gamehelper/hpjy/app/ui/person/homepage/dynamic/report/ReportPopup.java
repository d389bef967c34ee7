/*
 * A popup anchored to a view that shows a delete button, a report button or both. The choice
 * depends on whether each of two user ids is the current user. The constructor finds both buttons
 * in the BasePopup content view before wiring clicks and visibility, since both steps use them.
 * Clicks are throttled and forwarded to the listener set with setListener. Delete dismisses the
 * popup before its callback, and report dismisses it after.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.dynamic.report;

import android.view.View;
import android.widget.LinearLayout;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.menu.popup.BasePopup;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class ReportPopup extends BasePopup {
    LinearLayout deleteButton;
    LinearLayout reportButton;

    private ReportPopupListener listener;

    private String userId = "";

    /**
     * me is the viewing side and owner the target user. owner is also kept in userId.
     */
    public ReportPopup(String me, View anchor, String owner) {
        super(anchor);
        userId = owner;
        deleteButton = (LinearLayout) contentView.findViewById(R.id.report_popup_delete);
        reportButton = (LinearLayout) contentView.findViewById(R.id.report_popup_report);



        bindClicks();
        updateButtons(me, owner);
    }
    /**
     * Delete is visible whenever either id is the current user. Report is visible only when
     * targetUserId is not the current user. For example, with neither id current, only report
     * shows.
     */
    public void updateButtons(String ownUserId, String targetUserId){
        if(UserManager.getInstance().isCurrentUser(ownUserId)){
            if(UserManager.getInstance().isCurrentUser(targetUserId)){
                deleteButton.setVisibility(View.VISIBLE);
                reportButton.setVisibility(View.GONE);
            }else{
                deleteButton.setVisibility(View.VISIBLE);
                reportButton.setVisibility(View.VISIBLE);
            }
        }else{
            if(UserManager.getInstance().isCurrentUser(targetUserId)){
                deleteButton.setVisibility(View.VISIBLE);
                reportButton.setVisibility(View.GONE);
            }else{
                deleteButton.setVisibility(View.GONE);
                reportButton.setVisibility(View.VISIBLE);
            }
        }
    }
    private void bindClicks() {
        // With no listener set, a click on either button only dismisses the popup.
        RxViewUtil.throttleClick(deleteButton, new Action1<Object>() {
            @Override
            public void call(Object o) {
                dismiss();
                if (listener != null) {
                    listener.onDeleteClick();
                }
            }
        });
        RxViewUtil.throttleClick(reportButton, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (listener != null) {
                    listener.onReportClick();
                }
                dismiss();
            }
        });
    }

    public void setListener(ReportPopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_popup_personal_message_report;
    }

    /**
     * Receives button clicks. onDeleteClick fires after the popup has been dismissed, and
     * onReportClick fires before it is dismissed.
     */
    public interface ReportPopupListener {
        void onDeleteClick();

        void onReportClick();

    }
}
