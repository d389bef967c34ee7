/*
 * Loads one hero's detail for the id given at construction and hands it to the view. refresh shows
 * loading, requests the entity and, on success, passes it to showHeroDetail; on error it shows the
 * message as a toast.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class HeroDetailPresenter extends HeroDetailContract.HeroDetailBasePresenter {
    private String heroId;

    public HeroDetailPresenter(String heroId) {
        this.heroId = heroId;
    }

    @Override
    public void refresh() {
        view.showLoading();
        // The request ends when the DESTROY lifecycle event fires, so callbacks stop reaching the
        // view after the screen is destroyed.
        DataServiceLocator.getHeroDetailApi().loadHeroDetail(heroId).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new ResponseSubscriber<HeroDetailEntity>() {
            @Override
            public void onSuccess(HeroDetailEntity result) {
                Logger.log("HeroDetailPresenter", result.toString());
                view.showHeroDetail(result);
            }

            @Override
            public void onError(int code, String msg) {
                Logger.log("HeroDetailPresenter", "error=" + msg);
                view.showToast(msg);
            }
        });
    }
}
