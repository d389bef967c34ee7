/*
 * Lets the user choose between man and woman and saves the choice through a PersonEditPresenter.
 * Which checkmark image is VISIBLE is the only record of the selection. onCreate sets the images
 * from the stored sex code, 0 for neither, 1 for man and 2 for woman. Taps on either row switch
 * the images, and the title bar's save action turns the visible image back into the code. The
 * presenter drives the saving dialog and the result through showContent, hideSavingDialog,
 * onSaveSuccess and showMessage.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * Repeats the dialog and presenter handling of PersonInfoEditActivity without the text field,
 * since this screen selects instead of typing.
 */
public class ModifySexActivity extends MvpActivity<PersonEditContract.PersonEditPresenter>
        implements PersonEditContract.PersonEditView {

    @BindView(R.id.image_modify_sex_man)
    ImageView modifySexManImage;
    @BindView(R.id.rlayout_modify_sex_man)
    RelativeLayout modifySexManRlayout;
    @BindView(R.id.image_modify_sex_woman)
    ImageView modifySexWomanImage;
    @BindView(R.id.rlayout_modify_sex_woman)
    RelativeLayout modifySexWomanRlayout;
    /**
     * Shown by showContent and dismissed by hideSavingDialog.
     */
    protected Dialog progressDialog;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_modify_sex;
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
        // Click handlers are set before the stored-info check, so the rows work even when no user
        // info is stored.
        setupSexClicks();
        // The dialog is created before the early return below, so showContent and hideSavingDialog
        // always have one.
        progressDialog = DialogFactory.createProgressDialog(this, "正在保存修改...", false);

        UserStoreInfoEntity userInfoEntity = UserManager.getInstance().getUserStoreInfo();
        if (userInfoEntity == null) {
            return;
        }
        int sex = userInfoEntity.sex;
        // A code other than 0, 1 or 2 leaves both images as the layout sets them.
        if (sex == 0) {
            modifySexManImage.setVisibility(View.GONE);
            modifySexWomanImage.setVisibility(View.GONE);
        } else if (sex == 1) {
            modifySexManImage.setVisibility(View.VISIBLE);
            modifySexWomanImage.setVisibility(View.GONE);
        } else if (sex == 2) {
            modifySexManImage.setVisibility(View.GONE);
            modifySexWomanImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each throttled tap makes its own image VISIBLE and hides the other, so at most one of the
     * two is VISIBLE after any tap.
     */
    private void setupSexClicks() {
        RxViewUtil.throttleClick(modifySexManRlayout, new Action1<Object>() {
            @Override
            public void call(Object v) {
                modifySexManImage.setVisibility(View.VISIBLE);
                modifySexWomanImage.setVisibility(View.GONE);
            }
        });

        RxViewUtil.throttleClick(modifySexWomanRlayout, new Action1<Object>() {
            @Override
            public void call(Object v) {
                modifySexManImage.setVisibility(View.GONE);
                modifySexWomanImage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adds a save text action that calls submitSex; if there is no title bar, there is no way to
     * save.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.user_sex);
        if (titleBar != null) {
            titleBar.addAction(new TitleBar.TextActionItem(ResourceUtil.getString(R.string.save)) {
                @Override
                public void onActionClick(View view) {
                    submitSex();
                }
            });
        }
    }

    /**
     * 提交性别
     */
    private void submitSex() {
        // Turns the visible image back into the code: man gives 1 and woman gives 2. The tracking
        // label is the user_sex text followed by the man or woman text.
        int sex = 0;
        // When both images are GONE, as after a stored code of 0 with no tap, a toast asks for a
        // choice and nothing is sent.
        if (modifySexWomanImage.getVisibility() == View.GONE && modifySexManImage.getVisibility() == View.GONE) {
            ToastUtils.show(this, ResourceUtil.getString(R.string.selected_sex));
            return;
        }
        if (modifySexManImage.getVisibility() == View.VISIBLE) {
            sex = 1;
            EventTracker.getInstance().trackMineDatamodify(this, ResourceUtil.getString(R.string.user_sex) + ResourceUtil.getString(R.string.man));
        } else if (modifySexWomanImage.getVisibility() == View.VISIBLE) {
            sex = 2;
            EventTracker.getInstance().trackMineDatamodify(this, ResourceUtil.getString(R.string.user_sex) + ResourceUtil.getString(R.string.woman));
        }
        // The presenter is checked for null, so no update is sent without one.
        if (presenter != null) {
            presenter.updateSex(sex);
        }
    }

    @Override
    public void showContent() {
        // The isShowing check keeps repeated calls from showing the dialog again while it is
        // already up.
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
     * Delegates to createEditPresenter, so a subclass can supply another presenter by overriding
     * that method alone.
     */
    @Override
    protected PersonEditContract.PersonEditPresenter createPresenter() {
        return createEditPresenter();
    }

    protected PersonEditContract.PersonEditPresenter createEditPresenter() {
        return new PersonInfoEditPresenter();
    }
}
