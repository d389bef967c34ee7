/*
 * Assigns SearchVideoFragment's three layout views to its fields by id and sets them back to null
 * on unbind. That is why searchByKeyword in that fragment checks for null.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.videosearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchVideoFragment_ViewBinding implements Unbinder {
    private SearchVideoFragment target;

    public SearchVideoFragment_ViewBinding(SearchVideoFragment target, View source) {
        this.target = target;

        // A required lookup fails, with the field name in its message, if the id is absent or the
        // view is of another type.
        target.textRearchTrySearchingTitle = Utils.findRequiredViewAsType(source, R.id.textview_rearch_try_searching_title, "field 'textRearchTrySearchingTitle'", TextView.class);
        target.TagFlowLayoutSearchTrySearching = Utils.findRequiredViewAsType(source, R.id.tagflowlayout_search_try_searching, "field 'TagFlowLayoutSearchTrySearching'", TagFlowLayout.class);
        target.llayoutSearchNoResult = Utils.findRequiredViewAsType(source, R.id.llayout_search_no_result, "field 'llayoutSearchNoResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchVideoFragment target = this.target;
        // Clearing target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textRearchTrySearchingTitle = null;
        target.TagFlowLayoutSearchTrySearching = null;
        target.llayoutSearchNoResult = null;
    }
}
