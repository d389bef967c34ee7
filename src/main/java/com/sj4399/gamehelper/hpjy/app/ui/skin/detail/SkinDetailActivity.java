/*
 * Shows the details of a skin-exchange entry: a pager of skin images with an attribute line for
 * the selected skin, coin and fragment progress bars, and buttons for coin exchange, fragment
 * exchange, the lottery, rules and exchange records. The presenter reports back through
 * showSkinDetail, showExchangeInfo, showUserStore and the exchange-result methods. Those callbacks
 * fill the counters and store snapshot that the click handlers later check. Bus events for login
 * state, added coins and added fragments update the same views in place. Login changes trigger a
 * reload of both the detail and the exchange info.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.indicator.CirclePageIndicator;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.lottery.CouponWinningDialog;
import com.sj4399.gamehelper.hpjy.app.ui.lottery.ExchangeSuccessDialog;
import com.sj4399.gamehelper.hpjy.app.ui.lottery.SkinLotteryWinningDialog;
import com.sj4399.gamehelper.hpjy.app.ui.lottery.SkinWinningDialog;
import com.sj4399.gamehelper.hpjy.app.ui.record.ExchangeRecordActivity;
import com.sj4399.gamehelper.hpjy.app.ui.skin.detail.adapter.SkinImageAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.HeroAbilityView;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.ResultCallback;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.skin.SkinLotteryDialog;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.skin.WinningDialog;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.event.CoinAddEvent;
import com.sj4399.gamehelper.hpjy.event.DebrisAddEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.CategoryEntity;
import com.sj4399.gamehelper.hpjy.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

import java.util.List;

import rx.functions.Action1;

public class SkinDetailActivity extends MvpActivity<SkinDetailContract.Presenter>
    implements SkinDetailContract.SkinDetailView, ResultCallback {

  @BindView(R.id.indicator_hero_skin_detail_circle) CirclePageIndicator circlePageIndicator;
  @BindView(R.id.text_hero_skin_detail_attr) TextView mAttributeTextView;
  @BindView(R.id.llayout_hero_skin_detail) LinearLayout llayoutHeroSkinDetail;
  @BindView(R.id.hav_hero_skin_coin) HeroAbilityView mHeroSkinCoinView;
  @BindView(R.id.hav_hero_skin_debris) HeroAbilityView mHeroSkinDebrisView;
  @BindView(R.id.text_coin_detail_content) TextView textCoinDetailContent;
  @BindView(R.id.text_skin_coin_exchange) TextView textSkinCoinExchange;
  @BindView(R.id.text_skin_debris_detail_content) TextView textDebrisDetailContent;
  @BindView(R.id.text_skin_debris_exchange) TextView textSkinDebrisExchange;
  @BindView(R.id.fvp_hero_skin_detail_content) FixedViewPager mSkinImageViewPager;// 皮肤图片ViewPage
  @BindView(R.id.btn_hero_skin_detail_activity_rule) TextView mRuleButton;// 活动规则按钮
  @BindView(R.id.btn_hero_skin_detail_skin_lottery) Button mLotteryButton;// 皮肤抽奖按钮
  @BindView(R.id.btn_hero_skin_detail_exchange_record) TextView mExchangeRecord;

  private UserManager userManager;
  private SkinImageAdapter pagerAdapter;
  private List<SkinEntity> skinList;
  private String title = "";
  private String skinId;
  /**
   * Index of the skin whose title and attribute are shown. It is seeded from the "position"
   * argument and reset to 0 by showSkinDetail when no title was passed.
   */
  private int currentPosition = 0;
  private UserStoreInfoEntity storeInfo;
  private SkinExchangeInfoEntity exchangeInfo;
  /**
   * These six counters and storeInfo are only assigned in showExchangeInfo while logged in with a
   * non-null store. Until then they keep their defaults of 0 and null.
   */
  private int exchangeCoinSent;
  private int exchangeCoinLimit;
  private int exchangeDebrisSent;
  private int exchangeDebrisLimit;
  private int coinNeeded;
  private int debrisNeeded;
  /**
   * Remaining lottery draws. A value of 0 or less makes the lottery button open the no-chance
   * dialog instead of lotteryDialog.
   */
  private int lotteryChances;
  /**
   * The last reported lottery win. It is cleared by showLotteryDialog, and drawLottery submits
   * only while it is non-null.
   */
  private SkinLotteryEntity lotteryResult;
  /**
   * Set when the record button is pressed while logged out, so that a later login event with state
   * 10 opens the record screen.
   */
  private boolean pendingExchangeRecord = false;
  SkinLotteryDialog lotteryDialog;
  WinningDialog loadingDialog;

  @Override
  protected SkinDetailContract.Presenter createPresenter() {
    return createDetailPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(title);
    userManager = UserManager.getInstance();
    // The callback is this activity, so the dialog's result reaches onResult and then drawLottery.
    loadingDialog = new WinningDialog(this);
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.setCallback(this);
    // Both the skin detail and the exchange info are requested at startup. onRetry and a login
    // event with state 10 repeat the same pair.
    presenter.refresh();
    presenter.loadExchangeInfo();
    bindClicks();
    initDefaultViews();

    pagerAdapter = new SkinImageAdapter(this);
    // The listener reads skinList, which is only filled by showSkinDetail.
    mSkinImageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageSelected(int position) {
            // With a single skin, index 1 is mapped back to 0 so that skinList.get and the title
            // lookup stay within the one-element list.
            if (skinList.size() == 1 && position == 1) {
              position = 0;
            }
            currentPosition = position;
            SkinDetailActivity.this.setTitle(pagerAdapter.getPageTitle(position));
            showAttribute(currentPosition);
          }

          @Override
          public void onPageScrolled(int position, float positionOffset,
              int positionOffsetPixels) {

          }

          @Override
          public void onPageScrollStateChanged(int state) {

          }
        });
  }

  private void showAttribute(int position) {
    if (skinList != null && !skinList.isEmpty()) {
      SkinEntity currentItem = skinList.get(position);
      // The attribute must contain a "+" when non-empty, otherwise strings[1] is out of range. For
      // example, "Attack+5%" becomes "Attack" followed by "  +5%" in a fixed color.
      if (StringUtils.isNotEmpty(currentItem.attr)) {
        ViewUtils.setViewVisible(mAttributeTextView, true);
        // attribute text has the form "<name>+<bonus>"; the bonus part is highlighted
        String[] strings = currentItem.attr.split("\\+");
        SpannableBuilder builder = new SpannableBuilder(strings[0])
            .appendSpan("  +" + strings[1],
                new ForegroundColorSpan(Color.parseColor("#44e56a")));
        mAttributeTextView.setText(builder);
      } else {
        // An empty attribute hides the line rather than showing stale text from the previous page.
        ViewUtils.setViewVisible(mAttributeTextView, false);
      }
    }
  }

  private void bindClicks() {
    // The rule button is throttled, so rapid taps open at most one dialog per throttle window.
    RxViewUtil.throttleClick(mRuleButton, new Action1() {
      @Override
      public void call(Object o) {
        DialogFactory.createSecondaryDialog(SkinDetailActivity.this).show();
      }
    });
    // The lottery button passes an explicit throttle value of 1500. The other buttons use the
    // helper's default.
    RxViewUtil.throttleClick(mLotteryButton, 1500, new Action1() {
      @Override
      public void call(Object o) {
        if (userManager.isLogin()) {
          if (lotteryChances <= 0) {
            showNoChanceDialog();
          } else if (lotteryDialog != null) {
            lotteryDialog.show();
          }
        } else {
          userManager.login(SkinDetailActivity.this);
        }
      }
    });
    RxViewUtil.throttleClick(mExchangeRecord, new Action1() {
      @Override
      public void call(Object o) {
        // The tap is tracked before the login check, so it is counted whether or not the user is
        // logged in.
        EventTracker.getInstance().trackSkinExchangeRecord(SkinDetailActivity.this);
        if (userManager.isLogin()) {
          AppRouter.startActivity(SkinDetailActivity.this, ExchangeRecordActivity.class);
        } else {
          pendingExchangeRecord = true;
          userManager.login(SkinDetailActivity.this);
        }
      }
    });
    RxViewUtil.throttleClick(textSkinCoinExchange, new Action1() {
      @Override
      public void call(Object o) {
        if (UserManager.getInstance().isLogin()) {
          // Before showExchangeInfo has run, both counters are 0, and 0 >= 0 shows the "already
          // redeemed" toast. Otherwise, with sent 3 and limit 3, the exchange is also refused.
          if (exchangeCoinSent >= exchangeCoinLimit) {
            ToastUtils.show(SkinDetailActivity.this, ResourceUtil.getString(R.string.it_has_been_redeemed));
            return;
          }
          // Coin balance is compared with the price taken from exchange info. For example, 2000
          // coins against a price of 2888 shows the not-enough toast and opens no dialog.
          if (storeInfo.coin < coinNeeded) {
            ToastUtils.show(SkinDetailActivity.this, ResourceUtil.getString(R.string.coin_not_enough));
            return;
          }
          DialogFactory.showCommonConfirm(
              getSupportFragmentManager(), ResourceUtil.getString(R.string.use_coin_exchange_skin, coinNeeded),
              new ConfirmDialogFragment.OnConfirmListener() {
                @Override
                public void onResult(DialogInterface dialog, int which) {
                  // Choice 0 only closes the dialog. Any other choice closes it and asks the
                  // presenter to exchange, whose success arrives in showExchangeResult.
                  if (which == 0) {
                    dialog.dismiss();
                  } else {
                    dialog.dismiss();
                    presenter.exchangeCoin();
                  }
                }
              }
          );
        } else {
          UserManager.getInstance().login(SkinDetailActivity.this);
        }
      }
    });

    RxViewUtil.throttleClick(textSkinDebrisExchange, new Action1() {
      @Override
      public void call(Object o) {
        if (UserManager.getInstance().isLogin()) {
          // Same checks as the coin button, but against the fragment counters and
          // storeInfo.skinFragment. Success arrives in showDebrisExchangeResult.
          if (exchangeDebrisSent >= exchangeDebrisLimit) {
            ToastUtils.show(SkinDetailActivity.this, ResourceUtil.getString(R.string.it_has_been_redeemed));
            return;
          }
          if (storeInfo.skinFragment < debrisNeeded) {
            ToastUtils.show(SkinDetailActivity.this, ResourceUtil.getString(R.string.fragment_not_enough));
            return;
          }
          DialogFactory.showCommonConfirm(
              getSupportFragmentManager(), ResourceUtil.getString(R.string.use_debris_exchange_skin, debrisNeeded),
              new ConfirmDialogFragment.OnConfirmListener() {
                @Override
                public void onResult(DialogInterface dialog, int which) {
                  if (which == 0) {
                    dialog.dismiss();
                  } else {
                    dialog.dismiss();
                    presenter.exchangeDebris();
                  }
                }
              }
          );
        } else {
          UserManager.getInstance().login(SkinDetailActivity.this);
        }
      }
    });
  }

  protected SkinDetailContract.Presenter createDetailPresenter() {
    // skinId must already hold the "id" argument here, since the presenter receives it at
    // construction.
    return new SkinDetailPresenter(skinId, this);
  }

  @Override
  protected void initArguments(Bundle bundle) {
    // All three values are read as strings. A non-null "position" that is not a decimal integer
    // makes parseInt throw NumberFormatException.
    skinId = bundle.getString("id");
    title = bundle.getString("title");
    String sPos = bundle.getString("position");
    if (sPos != null) {
      currentPosition = Integer.parseInt(sPos);
    }
  }

  @Override protected boolean shouldInitData() {
    return true;
  }

  @Override protected View getLoadingTargetView() {
    return mSkinImageViewPager;
  }

  @Override protected void initData() {
    // Each subscription ends at the DESTROY lifecycle event, so bus events stop reaching this
    // activity once it is destroyed.
    RxBus.getInstance()
        .toObservable(LoginStateEvent.class)
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override
          public void onSuccessEvent(Object event) {
            LoginStateEvent loginState = (LoginStateEvent) event;
            switch (loginState.state) {
              // State 10 reloads both the detail and the exchange info and opens the record screen
              // if one was pending. It has no break, so it falls into case 12 and the pending flag
              // is cleared as well.
              case 10:
                presenter.refresh();
                presenter.loadExchangeInfo();
                if (pendingExchangeRecord) {
                  AppRouter.startActivity(SkinDetailActivity.this, ExchangeRecordActivity.class);
                }
              case 12:
                pendingExchangeRecord = false;
                break;
              // States 11 and 12 only drop the pending record request, so a later state-10 event
              // will not open the record screen.
              case 11:
                pendingExchangeRecord = false;
                break;
              default:
                break;
            }
          }
        });
    RxBus.getInstance()
        .toObservable(CoinAddEvent.class)
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override
          public void onSuccessEvent(Object event) {
            CoinAddEvent coinAddEvent = (CoinAddEvent) event;
            final UserStoreInfoEntity entity = UserManager.getInstance().getUserStoreInfo();
            if (userManager.isLogin() && entity != null) {
              // The shared store entity is changed in place, and the user entity's string coin
              // field is rewritten to match. For example, 100 coins plus an amount of 20 stores
              // 120 and "120".
              entity.coin += coinAddEvent.amount;
              UserManager.getInstance().getUserEntity().coin = String.valueOf(entity.coin);
              showUserStore(entity);
            }
          }
        });
    RxBus.getInstance()
        .toObservable(DebrisAddEvent.class)
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override
          public void onSuccessEvent(Object event) {
            DebrisAddEvent coinAddEvent = (DebrisAddEvent) event;
            final UserStoreInfoEntity entity = UserManager.getInstance().getUserStoreInfo();
            // Only the fragment count of the shared store entity is raised. The user entity is
            // left untouched, unlike in the coin handler.
            if (userManager.isLogin() && entity != null) {
              entity.skinFragment += coinAddEvent.amount;
              showUserStore(entity);
            }
          }
        });
  }

  @Override protected int getLayoutId() {
    return R.layout.wzry_activity_hero_skin_detail;
  }

  /**
   * The bar shows the smaller of the two amounts, so it never passes the price. For example, 3000
   * coins against 2888 sets progress 2888, and 500 sets 500. The text color is yellow only when
   * the coin view is passed, and blue for any other view.
   */
  private void setAbilityProgress(TextView textView, int id, int amount1, int amount2, HeroAbilityView heroAbilityView) {
    int colorResId = heroAbilityView == mHeroSkinCoinView ? R.color.font_color_yellow : R.color.font_color_blue;
    setColoredExchangeText(textView, id, amount1, amount2, colorResId);
    if (amount1 >= amount2) {
      heroAbilityView.setProgress(amount2);
    } else {
      heroAbilityView.setProgress(amount1);
    }
  }

  /**
   * Only -1 opens the no-chance dialog at once. Other values are just stored for the next lottery
   * tap.
   */
  public void setLotteryChances(int chances) {
    lotteryChances = chances;
    if (lotteryChances == -1) {
      showNoChanceDialog();
    }
  }

  @Override public void showSkinDetail(SkinDetailEntity entity) {
    // lotteryChances is set before showCategoryDialog, because that method copies it into the new
    // dialog's remaining-times display.
    lotteryChances = entity.prize.remainNumbers;
    if (entity.prizeList != null && !entity.prizeList.isEmpty()) {
      showCategoryDialog(entity.prizeList);
    }
    List<SkinEntity> list = entity.skins;
    if (list != null && !list.isEmpty()) {
      llayoutHeroSkinDetail.setVisibility(View.VISIBLE);
      mLotteryButton.setVisibility(View.VISIBLE);
      skinList = list;
      // A title passed in the arguments is kept along with its position. Without one, the first
      // skin is selected and its title is used.
      if (StringUtils.isEmpty(title)) {
        currentPosition = 0;
        setTitle(list.get(currentPosition).title);
      }
      showAttribute(currentPosition);
      // A fresh adapter is built on every call, so repeated refreshes replace the pages instead of
      // appending to the old ones.
      pagerAdapter = new SkinImageAdapter(this);
      for (SkinEntity skinEntity : list) {
        pagerAdapter.addPage(skinEntity.title, skinEntity);
      }
      mSkinImageViewPager.setAdapter(pagerAdapter);
      circlePageIndicator.setViewPager(mSkinImageViewPager);
      // The stored position is applied only after the adapter is attached, so the pager can
      // actually move to that page.
      mSkinImageViewPager.setCurrentItem(currentPosition);
      if (list.size() > 1) {
        circlePageIndicator.setVisibility(View.VISIBLE);
      } else {
        circlePageIndicator.setVisibility(View.GONE);
      }
    }
  }

  private void showCategoryDialog(List<CategoryEntity> categories) {
    // an extra entry with id "-1" is inserted at slot 4
    CategoryEntity category = new CategoryEntity();
    category.id = "-1";
    categories.add(4, category);
    lotteryDialog = DialogFactory.createCategoryDialog(this, categories);
    lotteryDialog.setRemainingTimes(lotteryChances);
  }

  public void showNoChanceDialog() {
    // The no-chance dialog is the item-picker dialog opened with type 0.
    showLotteryDialog(0);
  }

  @Override public void showExchangeInfo(SkinExchangeInfoEntity entity) {
    // Logged out, both texts show 0 gained against the price, and the bars and counters are left
    // as they are.
    if (!userManager.isLogin()) {
      setColoredExchangeText(textCoinDetailContent, R.string.hero_skin_coin, 0, entity.exchange_coin_need,
          R.color.font_color_yellow);
      setColoredExchangeText(textDebrisDetailContent, R.string.hero_skin_debris, 0,
          entity.exchange_fragment_need, R.color.font_color_blue);
    }
    // The buttons show remaining exchanges as nums minus send, out of nums. For example, nums 10
    // and send 3 gives 7 and 10. These texts update whether or not the user is logged in.
    setExchangeText(textSkinCoinExchange, R.style.skin_exchange_coin_text_size,
        ResourceUtil.getString(R.string.coin_exchange),
        entity.exchange_coin_nums - entity.exchange_coin_send,
        entity.exchange_coin_nums);
    setExchangeText(textSkinDebrisExchange, R.style.skin_exchange_debris_text_style,
        ResourceUtil.getString(R.string.debris_exchange),
        entity.exchange_fragment_nums - entity.exchange_fragment_send,
        entity.exchange_fragment_nums);
    // Logged out, the method returns here, so the click handlers keep their older counters and
    // store snapshot.
    if (!userManager.isLogin()) {
      return;
    }
    exchangeInfo = entity;
    // A null store snapshot also stops here, leaving the counters from any earlier call in place.
    storeInfo = userManager.getUserStoreInfo();
    if (storeInfo == null) {
      return;
    }
    exchangeCoinSent = entity.exchange_coin_send;
    exchangeCoinLimit = entity.exchange_coin_nums;
    exchangeDebrisSent = entity.exchange_fragment_send;
    exchangeDebrisLimit = entity.exchange_fragment_nums;
    coinNeeded = entity.exchange_coin_need;
    debrisNeeded = entity.exchange_fragment_need;
    // Progress is clamped to the price in the same way as setAbilityProgress, and the maximum is
    // then set to that price.
    if (storeInfo.coin >= entity.exchange_coin_need) {
      mHeroSkinCoinView.setProgress(entity.exchange_coin_need);
    } else {
      mHeroSkinCoinView.setProgress(storeInfo.coin);
    }
    if (storeInfo.skinFragment >= entity.exchange_fragment_need) {
      mHeroSkinDebrisView.setProgress(entity.exchange_fragment_need);
    } else {
      mHeroSkinDebrisView.setProgress(storeInfo.skinFragment);
    }
    mHeroSkinCoinView.setMaxProgress(entity.exchange_coin_need);
    mHeroSkinDebrisView.setMaxProgress(entity.exchange_fragment_need);
    setColoredExchangeText(textCoinDetailContent, R.string.hero_skin_coin, storeInfo.coin, entity.exchange_coin_need, R.color.font_color_yellow);
    setColoredExchangeText(textDebrisDetailContent, R.string.hero_skin_debris, storeInfo.skinFragment, entity.exchange_fragment_need, R.color.font_color_blue);
  }

  @Override public void showExchangeResult(SkinExchangeResultEntity entity) {
    EventTracker.getInstance().trackSkinCoinExchange(this, ResourceUtil.getString(R.string.msg_exchange_succeed));
    // After a successful exchange, the store and the exchange info are reloaded so that balances,
    // bars and the remaining counts match the server.
    presenter.loadUserStore();
    presenter.loadExchangeInfo();
    ExchangeSuccessDialog.newInstance(entity).show(getSupportFragmentManager(), "coin_exchange_success_Submit");
  }

  @Override public void showDebrisExchangeResult(SkinExchangeResultEntity entity) {
    EventTracker.getInstance().trackSkinFragmentExchange(this, ResourceUtil.getString(R.string.msg_exchange_succeed));
    presenter.loadUserStore();
    presenter.loadExchangeInfo();
    ExchangeSuccessDialog.newInstance(entity).show(getSupportFragmentManager(), "fragment_exchange_success_Submit");
  }

  @Override public void showUserStore(UserStoreInfoEntity entity) {
    if (entity != null) {
      // Bars and texts update only once exchange info is known, because the prices come from it.
      // The exchange info is reloaded in either case.
      if (exchangeInfo != null) {
        setAbilityProgress(textCoinDetailContent, R.string.hero_skin_coin, entity.coin,
            exchangeInfo.exchange_coin_need, mHeroSkinCoinView);
        setAbilityProgress(textDebrisDetailContent, R.string.hero_skin_debris, entity.skinFragment,
            exchangeInfo.exchange_fragment_need, mHeroSkinDebrisView);
      }
      presenter.loadExchangeInfo();
    }
  }

  @Override protected void showLoadingMessage(String msg) {
    super.showLoadingMessage(msg);
  }

  @Override public void hideLoading() {
    super.hideLoading();
  }

  /**
   * A retry repeats the same two requests that onCreate makes.
   */
  @Override public void onRetry() {
    super.onRetry();
    presenter.refresh();
    presenter.loadExchangeInfo();
  }

  public void showLotteryResult(SkinLotteryEntity entity) {
    lotteryResult = entity;
    // Type 1 opens the skin-win dialog and type 2 the coupon dialog. Types 3 to 6 share one dialog
    // that also receives debrisNeeded. Any other type shows nothing, but is still stored.
    if (this.lotteryResult.type == 1) {
      SkinWinningDialog.newInstance(entity).show(getSupportFragmentManager(), "win_skin");
    } else if (this.lotteryResult.type == 2) {
      CouponWinningDialog.newInstance(entity).show(getSupportFragmentManager(), "win_coupon");
    } else if (this.lotteryResult.type == 3 || this.lotteryResult.type == 4 || this.lotteryResult.type == 6 | this.lotteryResult.type == 5) {
      SkinLotteryWinningDialog.newInstance(entity, debrisNeeded).show(getSupportFragmentManager(), "win_debris_and_coins");
    }
  }

  public void showLotteryDialog(int type) {
    // Opening this dialog drops any stored win, so a following drawLottery submits nothing.
    lotteryResult = null;
    DialogFactory.createItemPickerDialog(this, type, new ResultCallback<DialogInterface>() {
      @Override public void onResult(DialogInterface dialog) {
        dialog.dismiss();
      }
    }).show();
  }

  public void drawLottery(String id) {
    if (lotteryResult != null) {
      // The win's own id is sent together with the id passed in.
      presenter.submitPrizeInfo(lotteryResult.id, id);
    }
  }

  @Override public void onResult(Object o) {
    // The dialog result is cast to String, so anything else passed here throws ClassCastException.
    String imgUrl = (String) o;
    drawLottery(imgUrl);
  }

  private void setColoredExchangeText(TextView textView, int resId, int gainedValue, int totalValue, int colorResId) {
    // The resource string must be a format with two integer slots. The span covers the first place
    // where gained's digits appear. For example, gained 5 and total 50 formatted as "5/50" colors
    // index 0 to 1.
    String str = String.format(ResourceUtil.getString(resId), gainedValue, totalValue);
    SpannableString spannableString = new SpannableString(str);
    int pos = str.indexOf(String.valueOf(gainedValue));
    spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(colorResId)), pos, pos + String.valueOf(gainedValue).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(spannableString);
  }

  private void initDefaultViews() {
    // These placeholders fill the bars and texts before any data arrives. The fixed maxima of 2888
    // and 28 are replaced once showExchangeInfo runs.
    mHeroSkinCoinView.setProgress(-1);
    mHeroSkinCoinView.setMaxProgress(2888);
    mHeroSkinDebrisView.setProgressColor(ResourceUtil.getColor(R.color.color_btn_yellow));
    mHeroSkinDebrisView.setProgress(-1);
    mHeroSkinDebrisView.setMaxProgress(28);
    setColoredExchangeText(textCoinDetailContent, R.string.hero_skin_coin, 0, 0, R.color.font_color_yellow);
    setColoredExchangeText(textDebrisDetailContent, R.string.hero_skin_debris, 0, 0, R.color.font_color_blue);
    setExchangeText(textSkinCoinExchange, R.style.skin_exchange_coin_text_size, ResourceUtil.getString(R.string.coin_exchange), 0, 0);
    setExchangeText(textSkinDebrisExchange, R.style.skin_exchange_debris_text_style, ResourceUtil.getString(R.string.debris_exchange), 0, 0);
  }

  private void setExchangeText(TextView textView, int styleResId, String prefix, int gainedValue, int totalValue) {
    // prefix is used as the format string, filled with the remaining and total counts.
    String str = String.format(prefix, gainedValue, totalValue);
    SpannableString spannableString = new SpannableString(str);
    // The first four characters always get the coin text style, whatever styleResId is. The rest
    // gets styleResId, so the formatted text must be at least four characters long.
    spannableString.setSpan(
        new TextAppearanceSpan(this, R.style.skin_exchange_coin_text_style),
        0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    );
    spannableString.setSpan(
        new TextAppearanceSpan(this, styleResId), 4,
        spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    );
    textView.setText(spannableString);
  }

  @Override public Activity getActivity() {
    return this;
  }
}
