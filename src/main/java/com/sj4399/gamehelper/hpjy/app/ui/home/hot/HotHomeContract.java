/*
 * Defines the contract for the hot picks home page. The presenter is an abstract list presenter
 * with no extra methods. The view takes pages of news plus a game entry, slider items and
 * broadcast strings.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.hot;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.GameInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.SliderItemEntity;

import java.util.List;

/**
 * 热门精选的页面
 */

public interface HotHomeContract {

    abstract class HotHomePresenter extends BaseListPresenter<HotHomeView> {

    }

    interface HotHomeView extends DataView<List<NewsInfoEntity>> {

        void showGameInfo(GameInfoEntity gameInfo);

        void showSliders(List<SliderItemEntity> sliders);

        void showBroadcasts(List<String> broadcasts);
    }
}
