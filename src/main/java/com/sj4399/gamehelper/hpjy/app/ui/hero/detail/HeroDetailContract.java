/*
 * Pairs the hero detail view, which receives a loaded HeroDetailEntity, with an abstract presenter
 * base tied to that view type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailEntity;

public interface HeroDetailContract {
    interface HeroDetailView extends MessageView {
        void showHeroDetail(HeroDetailEntity result);
    }

    abstract class HeroDetailBasePresenter extends BasePresenter<HeroDetailView> {
    }
}
