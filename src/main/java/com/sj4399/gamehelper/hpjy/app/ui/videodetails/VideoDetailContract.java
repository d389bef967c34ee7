/*
 * Declares the video detail screen's MVP contract: the view extends the comment view with showing
 * the detail plus share data and a favorite state, while the presenter loads paged list data,
 * handles comment actions, and queries or changes the favorite.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videodetails;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.gamehelper.hpjy.app.ui.comment.CommentActions;
import com.sj4399.gamehelper.hpjy.app.ui.comment.CommentContract;
import com.sj4399.gamehelper.hpjy.data.model.VieoDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;

public interface VideoDetailContract {

    interface VideoDetailView extends CommentContract.CommentView {
        void showDetail(VieoDetailEntity videoDetail, ShareEntity shareEntity);

        void setFavoriteState(boolean hasFavorited);
    }

    /**
     * 数据获取及处理
     */
    abstract class VideoDetailPresenter extends BaseListPresenter<VideoDetailView> implements CommentActions {
        public abstract void submitRating(String videoId, String rate);

        protected abstract void updateCollect(String id, String category, String type);
    }
}
