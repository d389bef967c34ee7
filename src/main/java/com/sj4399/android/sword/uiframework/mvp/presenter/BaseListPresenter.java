/*
 * Keeps a one-based page counter for paged list loads; refresh and loadNextPage set it, then hand
 * it to the subclass's loadPage.
 */
package com.sj4399.android.sword.uiframework.mvp.presenter;

import com.sj4399.android.sword.uiframework.mvp.view.StateView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListPresenter<IV extends StateView> extends
        BasePresenter<IV> {
    public int page = 1;
    protected List items = new ArrayList();

    public void loadNextPage() {
        page++;
        this.loadPage(page);
    }

    @Override
    public void refresh() {
        page = 1;
        this.loadPage(page);
    }

    public abstract void loadPage(int page);

    public void onLoadFailed(boolean showToast, int errCode, String message) {
        // A failed page 3 drops the counter to 2, so the next loadNextPage requests 3 again; page
        // 1 never goes lower.
        if (page > 1) {
            page--;// 加载下一页失败的话，retry 不应该是下一页
        }
        if (view != null && showToast) {
            view.showToast(message);
        }
    }
}
