/*
 * Shows a skin prize in a dialog that cannot be cancelled: name, icon loaded from prizeIcon, and
 * an expiry description. It collects a QQ number and an agreement toggle and submits them with
 * submitLottery. Prefill happens only when logged in with stored info. A PrizeSendEvent
 * subscription created in onViewCreated shows a toast for each status and dismisses, without
 * saving the QQ. onDestroyView ends the subscription and onDestroy releases the presenter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.lottery;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.event.PrizeSendEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.Subscription;
import rx.functions.Action1;

public class SkinWinningDialog extends BaseDialogFragment implements WinningContract.WinningView {
    private TextView nameView;
    private SimpleDraweeView picView;
    private TextView descView;
    private EditText qqEdit;
    private Button submitButton;
    private ImageView checkBox;
    /**
     * Starts true so the box is preselected. The toggle handler keeps it equal to the box's
     * selected state, which is what submit reads.
     */
    private boolean agreed = true;
    private SkinLotteryEntity lotteryData;
    private String qq;
    /**
     * Becomes "1" or "0" from the box at submit time and is sent as submitLottery's third
     * argument.
     */
    private String agreeFlag = "0";
    private WinningContract.WinningPresenterBase presenter;
    private Subscription prizeSendSubscription;

    /**
     * setCancelable(false) stops the user from closing the dialog with back or outside touches.
     * Within this class, dismiss is called only from the PrizeSendEvent handler.
     */
    public static androidx.fragment.app.DialogFragment newInstance(SkinLotteryEntity data) {
        SkinWinningDialog fragment = new SkinWinningDialog();
        Bundle args = new Bundle();
        fragment.setCancelable(false);
        args.putSerializable("extra_lottery_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Expects the arguments set by newInstance; a directly constructed instance has none and
        // this throws.
        lotteryData = (SkinLotteryEntity) args.getSerializable("extra_lottery_data");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new AwardInfoPresenter();
        presenter.attachView(this);

        // Without store info saved yet, qq stays null and the field is not prefilled.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserStoreInfo() != null) {
            qq = UserManager.getInstance().getUserStoreInfo().qq;
        }
        nameView = (TextView) view.findViewById(R.id.text_dialog_skin_winning_name);
        picView = (SimpleDraweeView) view.findViewById(R.id.sdv_dialog_skin_winning_pic);
        descView = (TextView) view.findViewById(R.id.text_dialog_skin_winning_desc);
        qqEdit = (EditText) view.findViewById(R.id.edit_dialog_skin_winning_qq);
        submitButton = (Button) view.findViewById(R.id.btn_dialog_skin_winning_submit);
        checkBox = (ImageView) view.findViewById(R.id.image_check);
        checkBox.setSelected(agreed);
        if (qq != null) {
            // Shows "0" as an empty field. A null stored value skips prefilling entirely.
            if (qq.equals("0")) {
                qq = "";
            }
            qqEdit.setText(qq);
            Editable etext = qqEdit.getText();
            // The caret goes to the end so edits extend the prefilled number.
            Selection.setSelection(etext, etext.length());
        }
        RxViewUtil.throttleClick(submitButton, new Action1() {
            @Override
            public void call(Object o) {
                String qq = qqEdit.getText().toString();
                // Empty input returns silently.
                if (StringUtils.isEmpty(qq)) {
                    return;
                }
                // Checks length before the leading zero: "123" gets the length toast, "012345"
                // gets the format toast.
                if (qq.length() < 5) {
                    ToastUtils.show(getContext(), "qq号码不能少于5位数");
                    return;
                }

                if (qq.startsWith("0")) {
                    ToastUtils.show(getContext(), "请填写正确的QQ号");
                    return;
                }
                // The box's selected state decides the flag at the moment of submit.
                if (checkBox.isSelected()) {
                    agreeFlag = "1";
                } else {
                    agreeFlag = "0";
                }
                // Offline, only a toast appears and nothing is sent.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getActivity(), "当前没有网络，请检查您的网络连接");
                } else {
                    // Sends the entity id, the typed QQ and the flag. The result comes back
                    // through the PrizeSendEvent subscription below.
                    presenter.submitLottery(lotteryData.id, qq, agreeFlag);
                }
            }
        });
        // Flips agreed and mirrors it into the box so submit sees the new choice.
        RxViewUtil.throttleClick(checkBox, new Action1() {
            @Override
            public void call(Object o) {
                agreed = !agreed;
                checkBox.setSelected(agreed);
            }
        });
        bindPrize(lotteryData);
        subscribeSubmitResult();
    }

    /**
     * 订阅赠送的event
     */
    private void subscribeSubmitResult() {
        // Stored so onDestroyView can unsubscribe. A new subscription is made whenever the view is
        // created again.
        prizeSendSubscription = RxBus.getInstance().subscribe(PrizeSendEvent.class, new RxEventSubscriber() {

            @Override
            public void onSuccessEvent(Object event) {
                handlePrizeSend((PrizeSendEvent) event);
            }

            public void handlePrizeSend(PrizeSendEvent event) {
                switch (event.status) {
                    // Status 0 shows the success toast only; the QQ is not written back to the
                    // store info.
                    case 0:
                        ToastUtils.show(getContext(), "提交成功");
                        break;
                    case 1:
                        ToastUtils.show(getContext(), "提交失败");
                        break;
                    case 2:
                        ToastUtils.show(getContext(), "奖品已过期，无法提交");
                        break;
                    default:
                        break;
                }
                // Every status, including unrecognized ones, closes the dialog.
                SkinWinningDialog.this.dismiss();
            }
        });
    }

    /**
     * A null entity leaves the name, icon and description unset. The description is also skipped
     * when prizeExpire is empty.
     */
    public void bindPrize(SkinLotteryEntity lotteryData) {
        if (lotteryData != null) {
            nameView.setText(lotteryData.prizeName);
            ImageLoader.load(picView, lotteryData.prizeIcon);
            if (StringUtils.isNotEmpty((CharSequence) lotteryData.prizeExpire)) {
                SpannableBuilder builder = new SpannableBuilder(ResourceUtil.getString(R.string.skin_winning_description, lotteryData.prizeExpire));
                builder.addSpan(lotteryData.prizeExpire, new SpannableBuilder.SpanFactory() {
                    @Override
                    public Object create() {
                        return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
                    }
                });
                // The literal phrase is passed so it receives the same red span inside the
                // formatted description.
                builder.addSpan("以Q币的形式发送到您填写的QQ账号下", new SpannableBuilder.SpanFactory() {
                    @Override
                    public Object create() {
                        return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
                    }
                });
                descView.setText(builder);
            }
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onDestroyView() {
        if (prizeSendSubscription != null) {
            prizeSendSubscription.unsubscribe();
            // Nulling prevents a second unsubscribe on a later onDestroyView.
            prizeSendSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // presenter is null when the view was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_skin_lottery_winning;
    }

    @Override
    protected float getWidthRatio() {
        // Width factor handed to BaseDialogFragment; the other dialogs here use the base default.
        return 0.85f;
    }
}
