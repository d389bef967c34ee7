/*
 * Backs the personal message board: paged loading of one user's messages, plus delete, post and
 * reply actions. loadPage keeps two lists: the inherited items, and a local displayItems that page
 * 1 hands to the view. displayItems holds a single EmptyItemEntity placeholder when there are no
 * messages. The three actions run on RxLifecycle.applySchedulers instead of the API result
 * transformer. They check the response code themselves, treat 10000 as success, and report
 * outcomes through the view's message, warning, success and error methods. Deleting does not touch
 * the list; it posts a MessageRefreshEvent with the row position for another subscriber to act on.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.message;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalMessageIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.event.DynamicDeleteSuccessEvent;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenterImpl extends MessageContract.MessagePresenter {

    private String userId = "";

    /**
     * Rebuilt on each page-1 load. Later pages do not add to it; they send a fresh list to
     * appendData.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();

    public MessagePresenterImpl(String userId) {
        this.userId = userId;
    }

    @Override
    public void loadPage(final int page) {
        // The loading state shows only when no messages are held yet.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator.getPersonalSource().loadPersonalMessages(page, userId)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PersonalMessageIndexEntity>() {
                    @Override
                    public void onSuccess(PersonalMessageIndexEntity response) {
                        handleMessages(response);
                    }

                    private void handleMessages(PersonalMessageIndexEntity entity) {
                        view.onLoadFinished();
                        if (page == 1) {
                            items.clear();
                            displayItems.clear();
                            // Example: when page 1's words list is missing or empty, the view gets
                            // one EmptyItemEntity row instead of an empty screen. The open flag is
                            // still applied when words exists, and the method returns without
                            // changing the footer.
                            if (entity == null || entity.words == null || entity.words.list == null
                                    || entity.words.list.size() == 0) {
                                displayItems.clear();
                                displayItems.add(new EmptyItemEntity());
                                view.setData(displayItems);
                                if (entity != null && entity.words != null) {
                                    view.setCommentEnabled(entity.words.open);
                                }
                                return;
                            }
                            view.setCommentEnabled(entity.words.open);
                            items.addAll(entity.words.list);
                            displayItems.addAll(entity.words.list);
                            view.setData(displayItems);
                        } else {
                            // On later pages a missing list means nothing more, so the footer is
                            // hidden and nothing is appended.
                            if (entity == null || entity.words == null || entity.words.list == null) {
                                view.hideFooter();
                                return;
                            }
                            // Handed over as a fresh DisplayItem list, matching the element type
                            // used by setData above.
                            List<DisplayItem> messages = new ArrayList<DisplayItem>();
                            messages.addAll(entity.words.list);
                            view.appendData(messages);
                        }
                        // Reached only with a non-null entity and words, since every null case
                        // above returns first.
                        if (entity.words.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.hideFooter();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        // Passes false whether or not rows are already shown, unlike the follow
                        // list presenter.
                        onLoadFailed(false, code, msg);
                    }
                });
    }

    @Override
    void deleteMessage(String wid, final int position) {
        DataServiceLocator.getPersonalSource().removeMessage(wid)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData response) {
                        handleResponse(response);
                    }

                    private void handleResponse(ResponseData responseData) {
                        // A null response shows nothing; any code other than 10000 shows the
                        // server's message as a warning.
                        if (responseData != null && responseData.getCode() == 10000) {
                            view.showMessage(responseData.getMessage());
                            // position is the value the caller passed when the delete began.
                            RxBus.getInstance().post(new DynamicDeleteSuccessEvent.MessageRefreshEvent(position));
                        } else if (responseData != null) {
                            view.showWarning(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showWarning(msg);
                    }
                });
    }

    @Override
    void reportMessage(String wid, String reason) {
        DataServiceLocator.getPersonalSource().postMessage(wid, reason)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(view.getViewContext(), "正在留言中...") {
                    @Override
                    public void onSuccess(ResponseData response) {
                        handleResponse(response);
                    }

                    private void handleResponse(ResponseData response) {
                        // Same success rule as delete, but results go to showSuccess and showError
                        // rather than the message and warning methods.
                        if (response != null && response.getCode() == 10000) {
                            view.showSuccess(response.getMessage());
                        } else if (response != null) {
                            view.showError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showError(msg);
                    }
                });
    }

    @Override
    void replyMessage(String wid, String reason) {
        DataServiceLocator.getPersonalSource().replyMessage(wid, reason)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData response) {
                        handleResponse(response);
                    }

                    // Same handling as reportMessage, with a plain ResponseSubscriber in place of
                    // the dialog-backed one.
                    private void handleResponse(ResponseData respBase) {
                        if (respBase != null && 10000 == respBase.getCode()) {
                            view.showSuccess(respBase.getMessage());
                        } else if (respBase != null) {
                            view.showError(respBase.getMessage());
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showError(msg);
                    }
                });
    }
}
