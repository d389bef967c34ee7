/*
 * Loads one page of the welfare list for its type through the welfare API, with the request bound
 * so it ends at the lifecycle DESTROY event. Type "1" shows the response's sliders and its
 * activity list, and any other type shows the gift list. Both lists go through showPage, which
 * replaces the shared items and the view's data for page 1, appends for later pages, and then
 * shows or hides the load-more footer from hasNext. A missing or empty list shows an empty-state
 * message instead.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.list;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ActivityEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.GiftEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.WelfareEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.ListUtils;

public class WelfarePresenter extends WelfareContract.Presenter {

    public String type;

    public WelfarePresenter(String type) {
        this.type = type;
    }

    @Override
    public void loadPage(final int page) {
        // The loading indicator appears only when nothing is held yet, so a reload over existing
        // rows keeps them visible.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator.getWelfareApi().loadWelfareList(page, type)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        WelfareEntity welfareEntity = (WelfareEntity) o;
                        view.onLoadFinished();
                        // type must be non-null here; "1" selects the activity tab with sliders,
                        // and every other value, such as "2", takes the gift branch.
                        if (type.equals("1")) {
                            view.showSliders(welfareEntity.sliders);
                            showActivityPage(welfareEntity.activity);
                        } else {
                            showGiftPage(welfareEntity.gift);
                        }
                    }

                    private void showGiftPage(PagedListEntity<GiftEntity> giftPagedListEntity) {
                        // The check ignores the page number, so an empty later page also shows the
                        // empty message.
                        if (giftPagedListEntity == null || giftPagedListEntity.list == null || giftPagedListEntity.list.isEmpty()) {
                            view.showEmpty("暂时还没有礼包哦~", null);
                        } else {
                            showPage(giftPagedListEntity);
                        }
                    }

                    private void showActivityPage(PagedListEntity<ActivityEntity> activityPagedListEntity) {
                        if (activityPagedListEntity == null || ListUtils.isEmpty(activityPagedListEntity.list)) {
                            view.showEmpty("暂时还没有活动哦~", null);
                        } else {
                            showPage(activityPagedListEntity);
                        }
                    }

                    private void showPage(PagedListEntity welfareEntity) {
                        // items takes only page 1's entries; later pages are appended to the view
                        // alone, and items is what loadPage and onError check for emptiness.
                        if (welfareEntity.page == 1) {
                            items.clear();
                            items.addAll(welfareEntity.list);
                            view.setData(welfareEntity.list);
                        } else {
                            view.appendData(welfareEntity.list);
                        }

                        // hasNext decides the footer after every page, so the final page, whose
                        // hasNext is false, hides the load-more footer.
                        if (welfareEntity.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.hideFooter();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        // Passing whether items is empty lets onLoadFailed treat a failure with
                        // nothing loaded differently from one over an already-filled list.
                        onLoadFailed(items.isEmpty(), code, msg);
                    }
                });
    }
}
