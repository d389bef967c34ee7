/*
 * Pairs the search screen's view, a DataView of string lists for suggested keywords, with an
 * abstract list presenter bound to that view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;

import java.util.List;

public interface SearchContract {
    interface SearchView extends DataView<List<String>> {

    }

    abstract class Presenter extends BaseListPresenter<SearchView> {

    }
}
