/*
 * Shows the logged-in user's avatar, nickname, QQ and sex, and lets each be changed. Nickname, QQ
 * and sex clicks open their edit screens, while an avatar click opens a picture popup whose
 * results come back through onActivityResult. A picked image is loaded into the avatar view at
 * once, and its path is handed to the PersonInfoEditPresenter, which reports back through
 * showContent, hideSavingDialog, onSaveSuccess and showMessage. onCreate fills the fields only
 * when a user is logged in. They are filled again from UserManager whenever an AvatarChangeEvent
 * arrives on the bus, until the activity is destroyed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.info;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.edit.ModifyNickNameActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.edit.ModifyPersonQQActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.edit.ModifySexActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.edit.PersonEditContract;
import com.sj4399.gamehelper.hpjy.app.ui.person.edit.PersonInfoEditPresenter;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.menu.picture.PictureSelectorPopup;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.AvatarChangeEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class PersonInfoActivity extends MvpActivity implements PersonEditContract.PersonEditView {

    @BindView(R.id.mmiv_personinfo_nick)
    MyMenuItemView mNickNameItemView;
    @BindView(R.id.mmiv_personinfo_qq)
    MyMenuItemView mQQItemView;
    @BindView(R.id.mmiv_personinfo_sex)
    MyMenuItemView mSexItemView;
    @BindView(R.id.rlayout_personinfo_avatar)
    RelativeLayout mAvatarLayout;
    @BindView(R.id.sdv_personinfo_avatar)
    SimpleDraweeView mAvatarImageView;

    private PictureSelectorPopup avatarPopup;

    protected Dialog progressDialog;

    /**
     * Builds the presenter that the inherited presenter field holds; showAvatar casts that field
     * back to PersonEditPresenter to start an upload.
     */
    @Override
    protected PersonEditContract.PersonEditPresenter createPresenter() {
        return new PersonInfoEditPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_person_info);
        // Created once here and only shown or dismissed afterwards through showContent and
        // hideSavingDialog.
        progressDialog = DialogFactory.createProgressDialog(this, "正在上传头像...", false);
        bindClickListeners();
        // Without a logged-in user the items keep their layout defaults, because showUserInfo
        // dereferences the stored user entity and its id.
        if (UserManager.getInstance().isLogin()) {
            showUserInfo();
        }
    }

    /**
     * 显示用户数据
     */
    private void showUserInfo() {
        // Everything is read from the shared UserManager, and a null user entity would throw here;
        // the avatar URL is built from the user id alone.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        ImageLoader.load(mAvatarImageView, AppUtils.getImageUrl(userEntity.userId));
        mNickNameItemView.setRightText(userEntity.userName);
        mQQItemView.setRightText(userEntity.getQQ());
        UserStoreInfoEntity entity = UserManager.getInstance().getUserStoreInfo();
        // Sex codes: missing store info or 0 give an empty text, 2 gives the woman string and 1
        // gives the man string; any other value leaves the text that was already shown.
        if (entity == null) {
            mSexItemView.setRightText("");
        } else if (entity.sex == 0) {
            mSexItemView.setRightText("");
        } else if (entity.sex == 2) {
            mSexItemView.setRightText(ResourceUtil.getString(R.string.woman));
        } else if (entity.sex == 1) {
            mSexItemView.setRightText(ResourceUtil.getString(R.string.man));
        }
    }

    private void bindClickListeners() {
        // The popup is built once and anchored to the avatar row, and onActivityResult reuses this
        // same instance for the crop step.
        if (avatarPopup == null) {
            avatarPopup = new PictureSelectorPopup(mAvatarLayout);
        }
        // Each row click also records a tracking event labelled with the display string of the
        // field being edited.
        RxViewUtil.throttleClick(mAvatarLayout, new Action1() {
            @Override
            public void call(Object o) {
                avatarPopup.showAtLocation(Gravity.BOTTOM, 0, 0);
                EventTracker.getInstance().trackMineDatamodify(PersonInfoActivity.this, ResourceUtil.getString(R.string.avatar));
            }
        });
        RxViewUtil.throttleClick(mNickNameItemView, new Action1() {
            @Override
            public void call(Object o) {
                AppRouter.startActivity(PersonInfoActivity.this, ModifyNickNameActivity.class);
                EventTracker.getInstance().trackMineDatamodify(PersonInfoActivity.this, ResourceUtil.getString(R.string.nickname));
            }
        });
        RxViewUtil.throttleClick(mQQItemView, new Action1() {
            @Override
            public void call(Object o) {
                AppRouter.startActivity(PersonInfoActivity.this, ModifyPersonQQActivity.class);
                EventTracker.getInstance().trackMineDatamodify(PersonInfoActivity.this, ResourceUtil.getString(R.string.qq));
            }
        });
        RxViewUtil.throttleClick(mSexItemView, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackMineDatamodify(PersonInfoActivity.this, ResourceUtil.getString(R.string.user_sex));
                AppRouter.startActivity(PersonInfoActivity.this, ModifySexActivity.class);
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected void initData() {
        // Any AvatarChangeEvent redraws all four fields from UserManager, not just the avatar;
        // binding to DESTROY ends the subscription with the activity.
        RxBus.getInstance().toObservable(AvatarChangeEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<AvatarChangeEvent>() {
                    @Override
                    public void onSuccessEvent(AvatarChangeEvent avatarChangeEvent) {
                        showUserInfo();
                    }
                });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_person_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick changes nothing. Code 1024 hands on to
        // the popup's crop step, 2048 takes media from the Boxing result, and 3072 takes the Uri
        // carried in the returned intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1024:
                    avatarPopup.cropPhoto(this);
                    break;
                case 2048:
                    ArrayList<BaseMedia> resultMedias = Boxing.getResult(data);
                    // An empty selection is ignored; with several picks only the first one is
                    // used, turned into a file Uri.
                    if (resultMedias.size() > 0) {
                        showAvatar(ImageLoader.toFileUri(resultMedias.get(0).getPath()));
                    }
                    break;
                case 3072:
                    // Skips result intents that carry no data Uri, so showAvatar never receives
                    // null.
                    if (data != null && data.getData() != null) {
                        showAvatar(data.getData());
                    }
                    break;
                default:
            }
        }
    }

    /**
     * 上传头像
     */
    private void showAvatar(Uri uri) {
        // The preview and the upload both use only the Uri's path part, and the preview is shown
        // before the upload finishes.
        ImageLoader.load(mAvatarImageView, uri.getPath());
        if (presenter != null) {
            ((PersonEditContract.PersonEditPresenter) presenter).updateSignature(uri.getPath());
        }
    }

    @Override
    public void showContent() {
        // Called by the presenter while an upload runs; the isShowing checks here and in
        // hideSavingDialog keep repeated calls from showing the dialog twice or dismissing one
        // that is already closed.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideSavingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.show(this, "上传成功");
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume, so the keyboard stays hidden when the user returns from
        // an edit screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
