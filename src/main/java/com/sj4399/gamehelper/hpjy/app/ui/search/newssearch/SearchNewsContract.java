/*
 * Defines the news search contract: the view receives SearchNewsEntity result lists plus suggested
 * keywords, and the presenter is a list presenter driving that view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.newssearch;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchNewsEntity;

import java.util.List;

public interface SearchNewsContract {
    interface SearchNewsView extends DataView<List<SearchNewsEntity>> {

        void showTrySearchWords(List<String> keywords);
    }

    abstract class Presenter extends BaseListPresenter<SearchNewsView> {
    }
}
