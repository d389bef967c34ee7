/*
 * Ties the report presenter base, typed to ReportView, to a view whose only callback,
 * onReportSuccess, signals an accepted report.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.report;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.BaseView;

/**
 * description:举报
 */

public interface ReportContract {
    abstract class ReportBasePresenter extends BasePresenter<ReportView> {
    }

    interface ReportView extends BaseView {
        void onReportSuccess();
    }
}
