/*
 * Lets the user pick a Q-coin package and exchange fund balance for it, sent to a QQ number typed
 * twice. onCreate asks the presenter to refresh. The presenter replies through showCoins, which
 * stores the balance and builds the grid, the listeners and the inputs. Clicking a cell records
 * its money value, and updateSubmitButton disables the button when that value exceeds the balance.
 * submitExchange validates the input and then calls exchange. showExchangeResult stores the new
 * total, posts it on RxBus and re-evaluates the button.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.exchangecoins;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.textlimit.MaxLengthWatcher;
import com.sj4399.gamehelper.hpjy.events.FundAmountEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundWuzetianQcoinsListItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundTotalEntity;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

import rx.functions.Action1;

public class QCoinsExchangeActivity extends MvpActivity
        implements QCoinsExchangeContract.QCoinsExchangeView {
    @BindView(R.id.fund_exchange_q_gridlayout)
    GridLayout mGridlayout;
    @BindView(R.id.fund_exchange_q_input_qq_edt)
    EditText mInputQqEdt;
    @BindView(R.id.fund_exchange_q_input_qq_edt_again)
    EditText mInputQqEdtAgain;
    @BindView(R.id.fund_exchange_q_btn_tv)
    TextView mExchangeQBtnTv;

    private QCoinsAdapter adapter;
    /**
     * Holds the money value of the selected package. It is 0 until a cell is clicked, and
     * updateSubmitButton compares it with balance.
     */
    private int selectedMoney;
    /**
     * The cell currently marked selected. Null means nothing is chosen, which submitExchange
     * rejects with a toast.
     */
    private TextView selectedView;
    /**
     * Set by showCoins, then replaced by the returned total after each successful exchange.
     */
    private float balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtil.getString(R.string.fund_exchange_q_coins));
        ((QCoinsExchangeContract.Presenter) presenter).refresh();
    }

    /**
     * Runs on every showCoins call. Each successful refresh builds a new adapter and registers the
     * submit, item-click and input listeners again.
     */
    private void setupGrid(final List<FundWuzetianQcoinsListItemEntity> coins) {
        RxViewUtil.throttleClick(mExchangeQBtnTv, new Action1() {
            @Override
            public void call(Object o) {
                submitExchange();
            }
        });
        adapter = new QCoinsAdapter(this,coins);
        mGridlayout.setAdapter(adapter);
        mGridlayout.setNumColumns(4);
        mGridlayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps a single selection: the previously selected cell is cleared before the
                // clicked view takes its place.
                if(selectedView != null){
                    selectedView.setSelected(false);
                }
                selectedView = (TextView) view;
                selectedView.setSelected(true);
                // The value is read by grid position from the list passed in, so positions must
                // match the adapter's items.
                selectedMoney = coins.get(position).money;
                updateSubmitButton();
            }
        });
        setupInputs();
    }

    private void updateSubmitButton() {
        // Compares an int with a float. For example, a balance of 9.5 with selectedMoney 10
        // disables the button with the not-enough text, while 10 against 10.0 enables it.
        if(selectedMoney > balance){
            mExchangeQBtnTv.setText(ResourceUtil.getString(R.string.fund_exchange_not_enough,selectedMoney));
            mExchangeQBtnTv.setBackgroundResource(R.drawable.btn_gray_corner8_not_click);
            mExchangeQBtnTv.setEnabled(false);
        }else{
            mExchangeQBtnTv.setText("立即兑换");
            mExchangeQBtnTv.setBackgroundResource(R.drawable.btn_yellow_corner8_selector);
            mExchangeQBtnTv.setEnabled(true);
        }
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast. A package
     * must be chosen, the QQ must not be blank, it must not start with 0, it must be 5 to 12
     * characters long, and both entries must match.
     */
    private void submitExchange() {
        final String qq = mInputQqEdt.getText().toString();
        String againQQ = mInputQqEdtAgain.getText().toString();
        if(selectedView == null){
            ToastUtils.show(this,R.string.fund_exchange_q_choose_tips);
            return;
        }
        // Only this check trims. The length check, the equality check and the submitted value all
        // use qq exactly as typed.
        if(StringUtils.isEmpty(qq.trim())){
            ToastUtils.show(this,R.string.error_qq_not_empty);
            return;
        }

        if(qq.startsWith("0")){
            ToastUtils.show(this,R.string.validator_qq);
            return;
        }
        // For example, "12345" at 5 characters passes and "1234" fails. The upper bound of 12
        // matches the limit given to MaxLengthWatcher in setupInputs.
        if (qq.length() < 5 || qq.length() > 12) {
            ToastUtils.show(this, R.string.validator_qq);
            return;
        }

        if(!qq.equals(againQQ)){
            ToastUtils.show(this,R.string.error_qq_not_equals);
            return;
        }
        // selectedMoney is sent as a decimal string, so 10 becomes "10".
        if(presenter != null){
            ((QCoinsExchangeContract.Presenter) presenter).exchange(String.valueOf(selectedMoney),qq);
        }
    }

    /**
     * Restricts both fields to digits. When the logged-in user has a QQ other than the info_blank
     * string, that QQ prefills both fields.
     */
    private void setupInputs() {
        mInputQqEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInputQqEdtAgain.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInputQqEdt.addTextChangedListener(new MaxLengthWatcher(12,mInputQqEdt));
        mInputQqEdtAgain.addTextChangedListener(new MaxLengthWatcher(12,mInputQqEdtAgain));
        UserEntity entity = UserManager.getInstance().getUserEntity();
        // With no user entity, the fields stay empty and the cursor placement below is skipped.
        if (entity == null) {
            return;
        }
        String qq = entity.getQQ();

        // getQQ must not return null here, because equals is called on its result.
        if (!qq.equals(ResourceUtil.getString(R.string.info_blank))) {
            mInputQqEdt.setText(qq);
            mInputQqEdtAgain.setText(qq);
        }
        // Moves the cursor after the prefilled text, or to 0 when the field is empty.
        mInputQqEdt.setSelection(mInputQqEdt.getText().length());
    }

    @Override
    protected BasePresenter createPresenter() {
        return obtainPresenter();
    }

    /**
     * Creates QCoinsExchangePresenter only when none is set, so createPresenter and later casts
     * all use the same instance.
     */
    protected QCoinsExchangeContract.Presenter obtainPresenter() {
        if(presenter == null){
            presenter = new QCoinsExchangePresenter();
        }
        return (QCoinsExchangeContract.Presenter) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_fund_q_coins_exchange;
    }

    /**
     * A click routed here by the base class reloads the package list.
     */
    @Override
    protected void onViewClick(View view) {
        ((QCoinsExchangeContract.Presenter) presenter).refresh();
    }

    /**
     * Runs the base retry handling first, then reloads the package list.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        ((QCoinsExchangeContract.Presenter) presenter).refresh();
    }

    /**
     * initData is empty. The first load comes from the refresh call in onCreate.
     */
    @Override
    protected boolean shouldInitData() {
        return false;
    }

    /**
     * The content container is the view used as the loading target.
     */
    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.fund_exchange_q_content);
    }

    @Override
    protected boolean shouldHideKeyboard() {
        return true;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showCoins(float fundAmount, List<FundWuzetianQcoinsListItemEntity> list) {
        // The balance is stored before the grid is built, so any later selection is compared
        // against this value.
        this.balance = fundAmount;
        setupGrid(list);
    }

    @Override
    public void showExchangeResult(FundTotalEntity total, String qq) {
        // total must not be null, because the presenter passes the response's data through without
        // checking it.
        this.balance = total.total;
        // Posts the new total on RxBus as a FundAmountEvent for any subscriber.
        RxBus.getInstance().post(new FundAmountEvent(total.total));
        // Re-checks the current selection against the new balance. For example, a balance of 15
        // minus an exchange of 10 leaves 5, so keeping the 10 package selected now disables the
        // button.
        updateSubmitButton();
        UserEntity entity = UserManager.getInstance().getUserEntity();
        // The exchanged QQ is written to the user entity only when its current QQ equals the
        // info_blank string, so a QQ already set is never overwritten.
        if(entity != null && entity.getQQ().equals(ResourceUtil.getString(R.string.info_blank))){
            entity.qq = qq;
        }
    }
}
