/*
 * Pairs the favorite video list view with its presenter: the presenter adds a cancel request on
 * top of paged loading, and the view receives entry lists and exposes its host activity for the
 * presenter's progress dialog.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite.video;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.favorite.FavoriteInfoEntity;

import java.util.List;

public interface VideoFavoriteContract {
    abstract class Presenter extends BaseListPresenter<VideoFavoriteListView> {
        protected abstract void cancelCollect(String ids, String type, String channel);
    }

    interface VideoFavoriteListView extends DataView<List<FavoriteInfoEntity.FavoriteEntity>> {
        Activity getHostActivity();
    }
}
