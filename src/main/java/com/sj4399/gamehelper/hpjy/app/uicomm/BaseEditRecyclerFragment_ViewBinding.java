/*
 * Binds the edit fragment's select-all button, bottom bar and delete button to their view ids and
 * clears all three on unbind.
 */
package com.sj4399.gamehelper.hpjy.app.uicomm;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class BaseEditRecyclerFragment_ViewBinding implements Unbinder {
    private BaseEditRecyclerFragment target;

    public BaseEditRecyclerFragment_ViewBinding(BaseEditRecyclerFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the view is absent, and the two
        // buttons must be Button instances.
        target.mSelectedAllBtn = Utils.findRequiredViewAsType(source, R.id.btn_edit_bottom_selected_all,
                "field 'mSelectedAllBtn'", Button.class);
        // The bottom bar is bound as a plain View, so any view type is accepted for it.
        target.mBottomEditView = Utils.findRequiredView(source, R.id.view_bottom_edit_delete, "field 'mBottomEditView'");
        target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.btn_edit_bottom_delete, "field 'mDeleteBtn'",
                Button.class);
    }

    @Override
    public void unbind() {
        BaseEditRecyclerFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields after dropping the target leaves the fragment with no stale view
        // references.
        target.mSelectedAllBtn = null;
        target.mBottomEditView = null;
        target.mDeleteBtn = null;
    }
}
