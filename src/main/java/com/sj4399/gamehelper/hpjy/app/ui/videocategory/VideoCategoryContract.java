/*
 * Pairs the video-category list presenter with its view: the presenter base is typed to
 * VideoCategoryView, which receives lists of VideoCategoryInfoEntity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videocategory;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.videocategory.VideoCategoryInfoEntity;

import java.util.List;

public interface VideoCategoryContract {
    abstract class VideoCategoryPresenter extends BaseListPresenter<VideoCategoryContract.VideoCategoryView> {
    }

    interface VideoCategoryView extends DataView<List<VideoCategoryInfoEntity>>{ }
}
