/*
 * Defines the treasure detail screen's contract: a MessageView that also shows goods, a winner and
 * a number list, and an abstract presenter base that the detail and record presenters extend.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureGoodsEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureWinnerEntity;

import java.util.List;

public interface TreasureDetailContract {

    interface DetailView extends MessageView {
        void showGoods(TreasureGoodsEntity goods);
        /**
         * TreasureDetailPresenter passes the same code list here that it later passes to
         * showNumbers.
         */
        void showWinner(TreasureWinnerEntity winner, List<String> numberList);
        void showNumbers(List<String> numberList);
    }

    abstract class DetailPresenter extends BasePresenter<DetailView> {
    }
}
