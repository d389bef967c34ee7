/*
 * Binds the fragment's three required views by id from the source view: the try-search title, the
 * suggestion TagFlowLayout and the no-result panel. It clears them again on unbind.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.newssearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchNewsFragment_ViewBinding implements Unbinder {
    private SearchNewsFragment target;

    /**
     * Each lookup fails if the id is missing or the view has a different type, naming the field in
     * the message.
     */
    public SearchNewsFragment_ViewBinding(SearchNewsFragment target, View source) {
        this.target = target;

        target.textRearchTrySearchingTitle = Utils.findRequiredViewAsType(source, R.id.textview_rearch_try_searching_title, "field 'textRearchTrySearchingTitle'", TextView.class);
        target.TagFlowLayoutSearchTrySearching = Utils.findRequiredViewAsType(source, R.id.tagflowlayout_search_try_searching, "field 'TagFlowLayoutSearchTrySearching'", TagFlowLayout.class);
        target.llayoutSearchNoResult = Utils.findRequiredViewAsType(source, R.id.llayout_search_no_result, "field 'llayoutSearchNoResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchNewsFragment target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textRearchTrySearchingTitle = null;
        target.TagFlowLayoutSearchTrySearching = null;
        target.llayoutSearchNoResult = null;
    }
}
