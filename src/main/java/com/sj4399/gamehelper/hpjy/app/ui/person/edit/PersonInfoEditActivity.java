/*
 * Abstract base for single-field edit screens such as the nickname and QQ editors. It supplies the
 * layout with one text field and a save action in the title bar that calls the subclass's submit.
 * It also implements the view callbacks that show and dismiss a saving dialog, toast messages, and
 * finish on success. Subclasses fill and validate the field and call the matching presenter
 * update.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.ClearEditText;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public abstract class PersonInfoEditActivity extends MvpActivity<PersonEditContract.PersonEditPresenter>
        implements PersonEditContract.PersonEditView {

    /**
     * Set by PersonInfoEditActivity_ViewBinding and read by subclasses in both onCreate and
     * submit.
     */
    @BindView(R.id.edit_personinfo_text)
    ClearEditText mClearEditText;

    protected Dialog progressDialog;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_personinfo_edit;
    }

    @Override
    protected void initArguments(Bundle argument) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown by showContent and dismissed by hideSavingDialog.
        progressDialog = DialogFactory.createProgressDialog(this, "正在保存修改...", false);
    }

    /**
     * The save action is added only when a title bar exists, and each tap calls submit.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (titleBar != null) {
            titleBar.addAction(new TitleBar.TextActionItem(ResourceUtil.getString(R.string.save)) {
                @Override
                public void onActionClick(View view) {
                    submit();
                }
            });
        }
    }

    /**
     * Subclasses validate the field here and call the presenter only when the input passes.
     */
    protected abstract void submit();


    @Override
    public void showContent() {
        // The isShowing check keeps repeated calls from showing the dialog a second time.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideSavingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.show(this, "修改成功");
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * Creation is routed through createEditPresenter so a subclass can replace the presenter by
     * overriding that hook.
     */
    @Override
    protected PersonEditContract.PersonEditPresenter createPresenter() {
        return createEditPresenter();
    }

    protected PersonEditContract.PersonEditPresenter createEditPresenter() {
        return new PersonInfoEditPresenter();
    }
}
