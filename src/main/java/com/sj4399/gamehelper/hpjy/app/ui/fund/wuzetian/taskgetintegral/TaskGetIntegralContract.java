/*
 * Declares the view/presenter pair for the task list: the view takes List<DisplayItem> data, and
 * the abstract presenter gets list paging from BaseListPresenter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.taskgetintegral;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public interface TaskGetIntegralContract {
  interface TaskGetIntegralView extends DataView<List<DisplayItem>> {

  }

  abstract class TaskGetIntegralBasePresenter extends BaseListPresenter<TaskGetIntegralView> {

  }
}
