/*
 * Declares the view and presenter pair for the dynamic detail screen. The presenter loads a
 * dynamic and its comments, handles praise and comment actions, and reports results back through
 * the view's callbacks. Because the presenter also implements DynamicActionCallback, list rows can
 * report praise, comment and count changes to it by dynamic id and list position.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.callback.DynamicActionCallback;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicContentEntity;

import java.util.List;

public interface DynamicDetailContract {

    /**
     * Receives the list data as List<DisplayItem> through DataView. It also has separate calls for
     * the detail header, the praise and comment results, and the reply input state.
     */
    interface DynamicDetailView extends DataView<List<DisplayItem>> {

        /**
         * 显示信息提示(loading)
         */
        void showReplyInput();

        /**
         * 隐藏信息提示(loading)
         */
        void onCommentSent();

        /**
         * 显示动态详情
         */
        void showDynamicDetail(DynamicContentEntity entity);

        /**
         * 点赞结果
         *
         * @param result
         */
        void showPraiseResult(String result);

        /**
         * 评论结果
         *
         * @param content
         */
        void showCommentResult(String content);

    }

    /**
     * The abstract methods have package access, so only code in this package can call or implement
     * them.
     */
    abstract class DynamicDetailPresenter extends BaseListPresenter<DynamicDetailView> implements DynamicActionCallback {

        /**
         * 加载动态详情
         *
         * @param dynamicId
         * @param commentId
         * @param dynamicType
         */
        abstract void loadDynamicDetail(String dynamicId, String commentId, String dynamicType, List<String> imageUrls,
                                        String atUids, String viewedCommentId);

        /**
         * 点赞
         *
         * @param dynamicId 动态id
         */
        abstract void praiseDynamic(String dynamicId, int position);

        /**
         * 评论
         *
         * @param dynamicId 动态id
         */
        abstract void commentDynamic(String dynamicId, int position);
    }
}
