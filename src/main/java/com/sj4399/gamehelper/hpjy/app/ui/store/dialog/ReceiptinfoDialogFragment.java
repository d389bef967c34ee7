/*
 * Shows a form for name, phone, QQ and address, prefilled from the user's stored store info, and
 * sends it through the welfare API's saveAddress call. onViewCreated reads the source label from
 * the arguments and creates the validation group. It then prefills the fields, sets up input
 * limits and validators, and attaches click handlers. A submit click runs validateAll and sends
 * the request only when that returns true. The outcome is reported by toast, an
 * ExchangeRefreshEvent on RxBus and an event-tracking label built from the source. The request's
 * Subscription is kept so onDestroy can cancel it.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.app.widget.textlimit.MaxLengthWatcher;
import com.sj4399.gamehelper.hpjy.data.model.welfare.AddressInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.ExchangeRefreshEvent;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.validate.ChainedValidator;
import com.sj4399.gamehelper.hpjy.utils.validate.ValidationGroup;
import com.sj4399.gamehelper.hpjy.utils.validate.filechars.CharacterFilter;
import com.sj4399.gamehelper.hpjy.utils.validate.filechars.DefaultIllegalChars;
import com.sj4399.gamehelper.hpjy.utils.validate.rules.AddressValidator;
import com.sj4399.gamehelper.hpjy.utils.validate.rules.EmptyValidator;
import com.sj4399.gamehelper.hpjy.utils.validate.rules.NameValidator;
import com.sj4399.gamehelper.hpjy.utils.validate.rules.PhoneValidator;
import com.sj4399.gamehelper.hpjy.utils.validate.rules.QqValidator;

import rx.Subscription;
import rx.functions.Action1;

public class ReceiptinfoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.edit_dialog_receipt_name)
    EditText mNameEditText;
    @BindView(R.id.edit_dialog_receipt_phone)
    EditText mPhoneEditText;
    @BindView(R.id.edit_dialog_receipt_qq)
    EditText mQQEditText;
    @BindView(R.id.edit_dialog_receipt_address)
    EditText mAddressEditText;
    @BindView(R.id.btn_dialog_receipt_submit)
    Button mSubmitButton;
    @BindView(R.id.img_dialog_close)
    ImageView mCloseBtn;

    /**
     * Created in onViewCreated before setupValidators runs, because setupValidators adds to it;
     * validateAll on submit checks whatever chains were added there.
     */
    private ValidationGroup validator;
    /**
     * Holds the running saveAddress request so onDestroy can unsubscribe; it is replaced on each
     * submit.
     */
    private Subscription subscription;
    private Context context;
    /**
     * Source label from the "extra_befrom" argument, used as the prefix of every tracking label
     * sent after a submit.
     */
    private String from;

    /**
     * Stores the source under "extra_befrom" in the fragment arguments, which Android keeps across
     * fragment re-creation; onViewCreated reads it back from there.
     */
    public static ReceiptinfoDialogFragment newInstance(Context context,String source) {
        ReceiptinfoDialogFragment fragment = new ReceiptinfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("extra_befrom",source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_receipt_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies SOFT_INPUT_STATE_ALWAYS_HIDDEN to the host activity's window each time the
        // dialog resumes, so the keyboard does not open on its own over the form.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // getArguments() is only non-null when the fragment was built through newInstance;
        // otherwise this line throws.
        from = getArguments().getString("extra_befrom");
        context = getContext();
        validator = new ValidationGroup();
        fillSavedAddress();
        setupValidators();

        RxViewUtil.throttleClick(mSubmitButton, new Action1() {
            @Override
            public void call(Object o) {
                // Submission is gated on the group result, so a failing QQ chain stops the request
                // before any network call.
                if (validator.validateAll()) {
                    submitReceipt();
                }
            }
        });
        RxViewUtil.throttleClick(mCloseBtn, new Action1() {
            @Override
            public void call(Object o) {
                dismissDialog();
            }
        });
    }

    /**
     * Prefills the form from the saved address; an empty QQ falls back to the account's QQ.
     */
    private void fillSavedAddress() {
        UserStoreInfoEntity userStoreInfo = UserManager.getInstance().getUserStoreInfo();
        // With no stored info or no saved address, every field stays empty for the user to fill
        // in.
        if (userStoreInfo == null || userStoreInfo.address == null) return;
        AddressInfoEntity address = userStoreInfo.address;
        mNameEditText.setText(address.name);
        mPhoneEditText.setText(address.phone);
        if (StringUtils.isEmpty(address.qq)) {
            String qqEntity = UserManager.getInstance().getUserEntity().getQQ();
            // A fixed placeholder value from the account is turned into an empty string, so the
            // field shows nothing rather than that text.
            qqEntity = qqEntity.equals("\u672a\u586b\u5199") ? "" : qqEntity;
            mQQEditText.setText(qqEntity);
        } else {
            mQQEditText.setText(address.qq);
        }
        mAddressEditText.setText(address.address);
    }

    /**
     * Sets up input limits and validators; only the QQ field is checked on submit.
     */
    private void setupValidators() {
        // The filter built from DefaultIllegalChars goes only to the name and address fields;
        // setFilters replaces any InputFilters those EditTexts already had.
        CharacterFilter filter = new CharacterFilter.Builder()
                .addCharacter(new DefaultIllegalChars())
                .build();

        // MaxLengthWatcher caps the name at 12 characters and the address at 300.
        mNameEditText.addTextChangedListener(new MaxLengthWatcher(12, mNameEditText));
        mAddressEditText.addTextChangedListener(new MaxLengthWatcher(300, mAddressEditText));
        mNameEditText.setFilters(filter.getFilters());
        mAddressEditText.setFilters(filter.getFilters());

        // In each chain the empty check is added before the format check, e.g. a blank name gets
        // rules in the order EmptyValidator, then NameValidator.
        ChainedValidator nameChain = new ChainedValidator(mNameEditText);
        nameChain.addRule(new EmptyValidator(getContext(), R.string.validator_name_empty));
        nameChain.addRule(new NameValidator(getContext(), R.string.validator_name));

        ChainedValidator phoneChain = new ChainedValidator(mPhoneEditText);
        phoneChain.addRule(new EmptyValidator(getContext(), R.string.validator_phone_empty));
        phoneChain.addRule(new PhoneValidator(getContext(), R.string.validator_phone));

        ChainedValidator qqChain = new ChainedValidator(mQQEditText);
        qqChain.addRule(new EmptyValidator(getContext(), R.string.validator_qq_empty));
        qqChain.addRule(new QqValidator(getContext(), R.string.validator_qq));

        ChainedValidator AddressChain = new ChainedValidator(mAddressEditText);
        AddressChain.addRule(new EmptyValidator(getContext(), R.string.validator_address_empty));
        AddressChain.addRule(new AddressValidator(getContext()));

        validator.addRule(qqChain);
    }

    /**
     * Submits the receipt info; only the QQ number is sent.
     */
    private void submitReceipt() {
        String name = mNameEditText.getText().toString();
        String phone = mPhoneEditText.getText().toString();
        String qq = mQQEditText.getText().toString();
        String address = mAddressEditText.getText().toString();
        AddressInfoEntity entity = new AddressInfoEntity("", qq, "", "");
        // applySchedulers sets the threading for the call, and DialogSubscriber shows a progress
        // message while it runs; the Subscription is stored for onDestroy.
        subscription = DataServiceLocator.getWelfareApi().saveAddress(entity).compose(RxLifecycle.applySchedulers())
                .subscribe(new DialogSubscriber<ResponseData>(getContext(),"\u6b63\u5728\u63d0\u4ea4\u4e2d...") {
                    @Override
                    public void onSuccess(ResponseData data) {
                        Logger.log("ReceiptinfoDialogFragment", "onSuccess=" + data);
                        // On success the fragment shows a toast, posts ExchangeRefreshEvent so
                        // subscribers can reload, records the source plus a success suffix and
                        // closes itself.
                        if (data.isSuccess()) {
                            ToastUtils.show(ReceiptinfoDialogFragment.this.getContext(), "\u63d0\u4ea4\u6210\u529f");
                            RxBus.getInstance().post(new ExchangeRefreshEvent());
                            EventTracker.getInstance().trackReceiptInfoSubmit(ReceiptinfoDialogFragment.this.context,from+"\u63d0\u4ea4\u6210\u529f");
                            ReceiptinfoDialogFragment.this.dismissDialog();
                        } else {
                            EventTracker.getInstance().trackReceiptInfoSubmit(ReceiptinfoDialogFragment.this.context,from+"\u63d0\u4ea4\u5931\u8d25");
                            // A server message of exactly "qq" becomes an inline error on the QQ
                            // field; any other message is shown as a toast.
                            if (data.getMessage().equals("qq")) {
                                mQQEditText.setError("\u8bf7\u8f93\u5165\u5408\u6cd5\u7684qq\u53f7\u7801");
                            } else {
                                ToastUtils.show(ReceiptinfoDialogFragment.this.getContext(), data.getMessage());
                            }

                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        // The base handling runs first, then the error is logged, shown and
                        // tracked; the dialog stays open so the user can edit and submit again.
                        super.onError(code, message);
                        Logger.log("ReceiptinfoDialogFragment", "error=" + message);
                        ToastUtils.show(ReceiptinfoDialogFragment.this.getContext(), message);
                        EventTracker.getInstance().trackReceiptInfoSubmit(ReceiptinfoDialogFragment.this.context,from+"\u63d0\u4ea4\u5931\u8d25");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops the callbacks from touching views or context after the fragment is
        // destroyed; the field is cleared so the check holds on a later call.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
    }

    @Override
    protected float getWidthRatio() {
        // Width ratio supplied to BaseDialogFragment for sizing this dialog.
        return 0.85F;
    }
}
