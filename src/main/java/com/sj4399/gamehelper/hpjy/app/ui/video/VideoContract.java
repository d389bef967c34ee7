/*
 * Defines the link between the video home screen and its presenter. The view receives pages of
 * VideosEntity through DataView plus a header built from sliders, sections and categories. The
 * presenter is a list presenter tied to that view type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.CategoryEntity;
import com.sj4399.gamehelper.hpjy.data.model.SectionsEntity;
import com.sj4399.gamehelper.hpjy.data.model.SliderItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.VideosEntity;

import java.util.List;

public interface VideoContract {


    interface VideoView extends DataView<List<VideosEntity>> {

        void showHeader(List<SliderItemEntity> sliders,
                        List<SectionsEntity> sections,
                        List<CategoryEntity> category);
    }

    abstract class Presenter extends BaseListPresenter<VideoView> {
    }
}
