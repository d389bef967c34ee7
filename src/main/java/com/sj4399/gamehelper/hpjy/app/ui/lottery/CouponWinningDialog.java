/*
 * Shows a coupon prize as a dialog that cannot be cancelled, collects a QQ number and an agreement
 * toggle, and submits them through an AwardInfoPresenter. The lottery entity arrives serialized in
 * the arguments and is read in onCreate. It is then used both to bind the title and description
 * and to supply the prize id on submit. onViewCreated attaches the presenter and opens an RxBus
 * subscription to PrizeSendEvent. Its handler shows a result toast, stores the typed QQ on status
 * 0, and dismisses. onDestroyView releases that subscription and onDestroy releases the presenter.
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
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.Subscription;
import rx.functions.Action1;

public class CouponWinningDialog extends BaseDialogFragment implements WinningContract.WinningView {
    private Context context;
    private EditText qqEdit;
    private TextView titleView;
    private TextView descView;
    private SimpleDraweeView picView;
    private Button submitButton;
    private ImageView checkBox;
    /**
     * Starts true, so the check box is preselected. The click handler flips it and mirrors it into
     * the box's selected state, and submit reads the box rather than this field.
     */
    private boolean agreed = true;
    private SkinLotteryEntity lotteryData;
    private WinningContract.WinningPresenterBase presenter;
    /**
     * Prefill value for the QQ field. It is null when not logged in, so the field is left empty.
     */
    private String qq;
    /**
     * Set to "1" when the box is selected at submit time and "0" otherwise, then sent as the third
     * argument of submitLottery.
     */
    private String agreeFlag = "0";
    private UserStoreInfoEntity userInfo;
    private Subscription prizeSendSubscription;


    /**
     * setCancelable(false) keeps back presses and outside touches from closing the dialog. Within
     * this class, only the PrizeSendEvent handler calls dismiss.
     */
    public static androidx.fragment.app.DialogFragment newInstance(SkinLotteryEntity data) {
        CouponWinningDialog fragment = new CouponWinningDialog();
        Bundle args = new Bundle();
        fragment.setCancelable(false);
        // The key must match the one read back in onCreate.
        args.putSerializable("extra_lottery_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for image loading in bindPrize and for one of the submit toasts.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Assumes creation through newInstance. Without arguments, getArguments() returns null and
        // this call throws.
        lotteryData = (SkinLotteryEntity) args.getSerializable("extra_lottery_data");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new AwardInfoPresenter();
        presenter.attachView(this);

        // Logged in with store info: qq takes the stored value, which may itself be null. Logged
        // in without store info: qq becomes "0". Not logged in: qq stays null.
        if (UserManager.getInstance().isLogin()) {
            userInfo = UserManager.getInstance().getUserStoreInfo();
            if (userInfo != null) {
                qq = userInfo.qq;
            } else {
                qq = "0";
            }
        }
        titleView = (TextView) view.findViewById(R.id.skin_winning_title);
        picView = (SimpleDraweeView) view.findViewById(R.id.sdv_dialog_skin_winning_pic);
        descView = (TextView) view.findViewById(R.id.text_dialog_skin_winning_desc);
        qqEdit = (EditText) view.findViewById(R.id.edit_dialog_skin_winning_qq);
        submitButton = (Button) view.findViewById(R.id.btn_dialog_skin_winning_submit);
        checkBox = (ImageView) view.findViewById(R.id.image_check);
        checkBox.setSelected(agreed);
        if (qq != null) {
            // Turns "0" into an empty field. For example, missing store info gives "0", which
            // becomes "" instead of an invalid number.
            if (qq.equals("0")) {
                qq = "";
            }
            qqEdit.setText(qq);
            Editable etext = qqEdit.getText();
            // Moves the caret to the end of the prefilled text so typing appends to it.
            Selection.setSelection(etext, etext.length());
        }
        RxViewUtil.throttleClick(checkBox, new Action1() {
            @Override
            public void call(Object o) {
                agreed = !agreed;
                checkBox.setSelected(agreed);
            }
        });

        RxViewUtil.throttleClick(submitButton, new Action1() {
            @Override
            public void call(Object o) {
                // This local shadows the qq field and holds exactly what is currently typed.
                String qq = qqEdit.getText().toString();
                // Empty input returns without a toast, so nothing happens.
                if (StringUtils.isEmpty(qq)) {
                    return;
                }
                // Counts characters only. "1234" is rejected here; "01234" passes this check but
                // fails the leading-zero check below.
                if (qq.length() < 5) {
                    ToastUtils.show(getContext(), "qq号码不能少于5位数");
                    return;
                }

                if (qq.startsWith("0")) {
                    ToastUtils.show(context, "请填写正确的QQ号");
                    return;
                }
                if (checkBox.isSelected()) {
                    agreeFlag = "1";
                } else {
                    agreeFlag = "0";
                }
                // When offline, only a toast is shown and the dialog stays open for a retry.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getActivity(), "当前没有网络，请检查您的网络连接");
                } else {
                    // Reads lotteryData.id directly, so this path needs the entity from the
                    // arguments to be non-null.
                    presenter.submitLottery(lotteryData.id, qq, agreeFlag);
                }
            }
        });
        bindPrize(lotteryData);
        subscribeSubmitResult();
    }

    /**
     * 订阅赠送的event
     */
    private void subscribeSubmitResult() {
        // The returned Subscription is kept so onDestroyView can end delivery. A new one is
        // created each time the view is created.
        prizeSendSubscription = RxBus.getInstance().subscribe(PrizeSendEvent.class, new RxEventSubscriber() {

            @Override
            public void onSuccessEvent(Object event) {
                handlePrizeSend((PrizeSendEvent) event);
            }

            public void handlePrizeSend(PrizeSendEvent event) {
                switch (event.status) {
                    case 0:
                        // Status 0 copies the field's current text into the cached store info and
                        // saves it. When userInfo is null (not logged in, or no stored info),
                        // nothing is saved.
                        if (userInfo != null) {
                            userInfo.qq = qqEdit.getText().toString();
                            UserManager.getInstance().saveStoreInfo(userInfo);
                        }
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
                // Runs for every status, including unknown ones, so any PrizeSendEvent closes the
                // dialog.
                CouponWinningDialog.this.dismiss();
            }

        });
    }

    /**
     * Leaves the views at their layout defaults when the entity is null. Otherwise it loads a
     * fixed local image, formats the title with nums, and gives the nums text a red foreground
     * span.
     */
    public void bindPrize(SkinLotteryEntity lotteryData) {
        if (lotteryData != null) {
            ImageLoader.loadResource(context, picView, R.drawable.bg_dianquan);
            SpannableBuilder builder = new SpannableBuilder(ResourceUtil.getString(R.string.coupon_winning_title, lotteryData.nums));
            builder.addSpan(lotteryData.nums, new SpannableBuilder.SpanFactory() {
                @Override
                public Object create() {
                    return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
                }
            });
            titleView.setText(builder);
            // The description and its two highlighted parts are set only when prizeExpire is
            // non-empty. Otherwise descView keeps its layout text.
            if (StringUtils.isNotEmpty((CharSequence) lotteryData.prizeExpire)) {
                SpannableBuilder builder1 = new SpannableBuilder(ResourceUtil.getString(R.string.skin_winning_description, lotteryData.prizeExpire));
                builder1.addSpan(lotteryData.prizeExpire, new SpannableBuilder.SpanFactory() {
                    @Override
                    public Object create() {
                        return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
                    }
                });
                // Passes the literal phrase so the same red span is applied to that wording inside
                // the formatted description.
                builder1.addSpan("以Q币的形式发送到您填写的QQ账号下", new SpannableBuilder.SpanFactory() {
                    @Override
                    public Object create() {
                        return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
                    }
                });
                descView.setText(builder1);
            }

        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onDestroyView() {
        // Nulling after unsubscribe stops a later onDestroyView from unsubscribing the same
        // subscription again.
        if (prizeSendSubscription != null) {
            prizeSendSubscription.unsubscribe();
            prizeSendSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // presenter is still null if the view was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_coupon_lottery_winning;
    }
}
