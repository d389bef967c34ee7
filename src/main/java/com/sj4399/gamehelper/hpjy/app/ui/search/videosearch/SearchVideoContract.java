/*
 * Declares the view and presenter types shared by both search fragments. The presenter base is a
 * list presenter over the view, and the view takes result pages plus a list of suggested search
 * words.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.videosearch;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchResultEntity;

import java.util.List;

public interface SearchVideoContract {

    /**
     * 视频搜索presenterBase
     */
    abstract class SearchVideoPresenterBase extends BaseListPresenter<SearchVideoView> {
    }

    /**
     * 视频搜索view
     */
    interface SearchVideoView extends DataView<List<SearchResultEntity>> {
        /**
         * 显示"你可以试着找"的tag
         *
         * @param tags 推荐词语
         */
        void showTrySearchingTags(List<String> tags);
    }
}
