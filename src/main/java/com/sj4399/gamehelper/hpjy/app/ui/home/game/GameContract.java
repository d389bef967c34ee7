/*
 * Declares the view and presenter pair for the game home screen: a presenter fetches data and
 * pushes each section to a GameView, which shows the share info, carousel list, game detail and
 * content list alongside the loading and toast states it inherits.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.StateView;
import com.sj4399.gamehelper.hpjy.data.model.GameInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.CarouselEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.DetailContentEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;

import java.util.List;

public interface GameContract {
    interface GameView extends StateView {
        void showShare(ShareEntity shareEntity);

        void showCarousel(List<CarouselEntity> carouselEntityList);

        void showDetail(GameInfoEntity gameInfoEntity);

        void showContent(List<DetailContentEntity> detailContentEntityList);
    }

    /**
     * Adds nothing to BasePresenter beyond fixing its view type to GameView; concrete presenters
     * such as GameHomePresenter supply the loading logic.
     */
    abstract class GamePresenter extends BasePresenter<GameView> {
    }
}
