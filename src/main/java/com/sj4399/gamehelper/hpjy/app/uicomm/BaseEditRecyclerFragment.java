/*
 * Base for refreshable list fragments with an edit mode for selecting and deleting items.
 * Pull-to-refresh is turned off; taps either toggle an item's selection in edit mode or go to
 * onItemClick. Selection lives in two places kept in step: the adapter's per-position flags and
 * selectedItems, which feeds the all-selected flag, the select-all label and the delete button's
 * look. Subclasses supply allItems, the selectable adapter, item clicks and deleteSelected, which
 * runs only after a confirm dialog.
 */
package com.sj4399.gamehelper.hpjy.app.uicomm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 刷新列表,支持编辑模式进行选中删除
 */
public abstract class BaseEditRecyclerFragment<T, P extends BaseListPresenter>
        extends RefreshRecyclerFragment<P> {
    /**
     * Bottom bar holding the delete and select-all buttons; setEditMode shows or hides it.
     */
    @BindView(R.id.view_bottom_edit_delete)
    protected View mBottomEditView;
    @BindView(R.id.btn_edit_bottom_delete)
    protected Button mDeleteBtn;
    @BindView(R.id.btn_edit_bottom_selected_all)
    public Button mSelectedAllBtn;

    /**
     * Must be assigned before onViewCreated runs, or no item click listener is attached.
     */
    protected SelectableAdapter selectableAdapter;
    /**
     * Full item list kept by the subclass; selectAll copies it into selectedItems, so it should
     * match the adapter's rows.
     */
    protected List<T> allItems = new ArrayList<>();
    /**
     * Items currently chosen for deletion, in the order they were picked.
     */
    protected List<T> selectedItems = new ArrayList<>();

    /**
     * True when every row is selected; drives the select-all button label.
     */
    protected boolean allSelected = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is disabled for this screen when the layout has a refresh layout.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }

        if (selectableAdapter != null) {
            selectableAdapter.setOnItemClickListener(new OnItemClickListener<T>() {
                @Override
                public void onItemClick(View view, T item, int position) {
                    // In edit mode a tap changes selection; outside it the tap goes to the
                    // subclass.
                    if (selectableAdapter.isEditMode()) {
                        toggleItem(item, position);
                    } else {
                        BaseEditRecyclerFragment.this.onItemClick(item);
                    }
                }

            });
        }
        bindButtons();
    }

    /**
     * Keeps adapter flags and selectedItems in step. With 3 rows and 2 already selected, tapping
     * the third makes the size 3, equal to the item count, so allSelected becomes true and the
     * label switches.
     */
    protected void toggleItem(T item, int position) {
        selectableAdapter.toggleSelection(position);
        if (!selectedItems.contains(item)) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        // Compares against the adapter's item count, so allSelected is true only when every row is
        // in selectedItems.
        if (selectedItems.size() == selectableAdapter.getItemCount()) {
            allSelected = true;
        } else {
            allSelected = false;
        }
        updateSelectAllText();
        updateDeleteButton(!selectedItems.isEmpty());
    }

    protected abstract void onItemClick(T item);

    private void bindButtons() {
        // Delete clicks are throttled so a fast double tap does not open two confirm dialogs.
        RxViewUtil.throttleClick(mDeleteBtn, new Action1() {
            @Override
            public void call(Object o) {
                onDeleteClicked(mDeleteBtn);
            }
        });
        mSelectedAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, relabels the button, then applies the new state to the adapter
                // and selectedItems.
                allSelected = !allSelected;
                updateSelectAllText();
                selectAll(allSelected);
            }
        });
    }

    protected void updateSelectAllText() {
        if (allSelected) {
            // The label offers the opposite action: once everything is selected the button offers
            // deselecting all.
            mSelectedAllBtn.setText("全不选");
        } else {
            mSelectedAllBtn.setText("全选");
        }
    }

    protected void updateDeleteButton(boolean available) {
        if (available) {
            mDeleteBtn.setBackgroundResource(R.drawable.btn_orange_corner6_selector);
        } else {
            mDeleteBtn.setBackgroundResource(R.drawable.btn_edit_delete_gray_selector);
        }
    }

    /**
     * Sets every adapter flag, then rebuilds selectedItems from allItems when selecting or leaves
     * it empty when not.
     */
    protected void selectAll(boolean select) {
        selectableAdapter.selectAll(select);
        selectedItems.clear();
        if (select) {
            selectedItems.addAll(allItems);
        } else {
            selectedItems.clear();
        }
        // The delete button looks active only while something is selected.
        updateDeleteButton(!selectedItems.isEmpty());
    }

    protected void onDeleteClicked(View button) {
        // With nothing selected a toast asks the user to choose items and no dialog opens.
        if (selectedItems.isEmpty()) {
            ToastUtils.show(getContext(), ResourceUtil.getString(R.string.msg_pls_choose_to_delete));
            return;
        }

        DialogFactory.showCommonConfirm(getChildFragmentManager(),
                ResourceUtil.getString(R.string.confirm_delete_selector),
                new ConfirmDialogFragment.OnConfirmListener() {
                    @Override
                    public void onResult(DialogInterface dialog, int which) {
                        // Only the confirm choice, which value 1, deletes; the dialog is dismissed
                        // after deleteSelected returns.
                        if (which == 1) {
                            deleteSelected();
                            dialog.dismiss();
                        }
                    }
                });
    }

    protected abstract void deleteSelected();

    /**
     * Does nothing when the bottom bar is not bound; otherwise shows or hides it and resets the
     * select-all state and a gray delete button.
     */
    protected void setEditMode(boolean editMode) {
        if (null != mBottomEditView) {
            mBottomEditView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            allSelected = false;
            updateSelectAllText();
            updateDeleteButton(false);
        }
    }

    protected abstract void onSelectModeChanged(boolean editMode);

    @Override
    protected int getLayoutId() {
        // Layout that must contain the bottom bar and both buttons this class binds.
        return R.layout.wzry_fragment_common_recycler_edit_list;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }
}
