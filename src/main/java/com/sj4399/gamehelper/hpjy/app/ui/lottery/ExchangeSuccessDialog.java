/*
 * Shows the title of an exchange result in a dialog that cannot be cancelled, prefills and
 * validates a QQ number, and sends it with submitExchange. It has no agreement box and no network
 * check. A PrizeSendEvent subscriber, held in a field, shows a toast for each status, posts
 * SkinExchangeRefreshEvent on status 0, and dismisses. onDestroyView unsubscribes it and onDestroy
 * releases the presenter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.lottery;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.event.SkinExchangeRefreshEvent;
import com.sj4399.gamehelper.hpjy.event.PrizeSendEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class ExchangeSuccessDialog extends BaseDialogFragment implements WinningContract.WinningView {
    private Button submitButton;
    private TextView titleView;
    /**
     * Read from the arguments in onCreate. It supplies the title shown and the id passed to
     * submitExchange.
     */
    private SkinExchangeResultEntity resultEntity;
    private AwardInfoPresenter presenter;
    private EditText qqEdit;
    private String qq;
    /**
     * The subscriber object itself is kept, because the value returned by subscribe is not stored.
     * onDestroyView unsubscribes this object.
     */
    private RxEventSubscriber prizeSendSubscriber;


    public static ExchangeSuccessDialog newInstance(SkinExchangeResultEntity data) {
        ExchangeSuccessDialog fragment = new ExchangeSuccessDialog();
        Bundle args = new Bundle();
        fragment.setCancelable(false);
        // The key is shared with onCreate, which casts the value back to SkinExchangeResultEntity.
        args.putSerializable("extra_lottery_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Requires creation through newInstance; with no arguments, getArguments() is null and
        // this throws.
        resultEntity = (SkinExchangeResultEntity) args.getSerializable("extra_lottery_data");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new AwardInfoPresenter();
        presenter.attachView(this);
        titleView = (TextView) view.findViewById(R.id.exchange_suceess_title);
        qqEdit = (EditText) view.findViewById(R.id.edit_dialog_skin_winning_qq);
        // Without store info saved yet, qq stays null and the field is not prefilled.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserStoreInfo() != null) {
            qq = UserManager.getInstance().getUserStoreInfo().qq;
        }
        submitButton = (Button) view.findViewById(R.id.btn_dialog_skin_winning_submit);
        if (resultEntity != null) {
            // The title is set only when an entity was passed; otherwise the layout's text
            // remains.
            titleView.setText(resultEntity.title);
        }
        if (qq != null) {
            // Maps the stored "0" to an empty field so it is not shown as a number.
            if (qq.equals("0")) {
                qq = "";
            }
            qqEdit.setText(qq);
            Editable etext = qqEdit.getText();
            Selection.setSelection(etext, etext.length());
        }
        RxViewUtil.throttleClick(submitButton, new Action1() {
            @Override
            public void call(Object o) {
                String qq = qqEdit.getText().toString();
                // Unlike the lottery dialogs, empty input gets an explanatory toast.
                if (StringUtils.isEmpty(qq)) {
                    ToastUtils.show(getContext(), "QQ号码不能为空");
                    return;
                }
                // Counts characters, not digits. "1234" fails here, while "01234" fails the next
                // check.
                if (qq.length() < 5) {
                    ToastUtils.show(getContext(), "qq号码不能少于5位数");
                    return;
                }

                if (qq.startsWith("0")) {
                    ToastUtils.show(getContext(), "请填写正确的QQ号");
                    return;
                }
                // Submits immediately with the entity's id and the typed text. The dialog stays
                // open until a PrizeSendEvent arrives.
                presenter.submitExchange(resultEntity.id,qq);
            }
        });
        subscribeSubmitResult();
    }
    //订阅赠送的event
    private void subscribeSubmitResult() {
        // The assignment inside the argument stores the subscriber before subscribe is called, so
        // it is available for unsubscribing.
        RxBus.getInstance().subscribe(PrizeSendEvent.class, prizeSendSubscriber = new RxEventSubscriber() {

            @Override
            public void onSuccessEvent(Object event) {
                handlePrizeSend((PrizeSendEvent) event);
            }

            public void handlePrizeSend(PrizeSendEvent event) {
                switch (event.status) {
                    case 0:
                        ToastUtils.show(getContext(), "提交成功");
                        // Only a successful submission posts SkinExchangeRefreshEvent.
                        RxBus.getInstance().post(new SkinExchangeRefreshEvent());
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
                // Every status, including unknown values, closes the dialog.
                ExchangeSuccessDialog.this.dismiss();
            }

        });
    }
    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onDestroyView() {
        if (prizeSendSubscriber != null) {
            prizeSendSubscriber.unsubscribe();
            // Cleared so a repeated onDestroyView does nothing.
            prizeSendSubscriber = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_exchange_success_submit;
    }
}
