/*
 * Connects the three layout views of SearchStrategyFragment to its fields and clears them again.
 * The fragment's null check in searchByKeyword relies on unbind resetting llayoutSearchNoResult.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.strategysearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchStrategyFragment_ViewBinding implements Unbinder {
    private SearchStrategyFragment target;

    public SearchStrategyFragment_ViewBinding(SearchStrategyFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, fails here with a
        // message naming the field.
        target.textRearchTrySearchingTitle = Utils.findRequiredViewAsType(source, R.id.textview_rearch_try_searching_title, "field 'textRearchTrySearchingTitle'", TextView.class);
        target.TagFlowLayoutSearchTrySearching = Utils.findRequiredViewAsType(source, R.id.tagflowlayout_search_try_searching, "field 'TagFlowLayoutSearchTrySearching'", TagFlowLayout.class);
        target.llayoutSearchNoResult = Utils.findRequiredViewAsType(source, R.id.llayout_search_no_result, "field 'llayoutSearchNoResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchStrategyFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textRearchTrySearchingTitle = null;
        target.TagFlowLayoutSearchTrySearching = null;
        target.llayoutSearchNoResult = null;
    }
}
