/*
 * Shows one hero's detail screen: a header with name, roles, price and four ability bars, plus
 * four tabbed pages (introduction, skill, equipment, strategy). onCreate builds the tabs, wires
 * the skin button and asks the presenter to load; the presenter later calls showHeroDetail, which
 * fills the header and the intro page. The loaded entity is kept in heroDetail so that selecting
 * the skill or equipment tab can push its part of the data into that fragment. The hero id comes
 * from the launch arguments and is passed to the presenter, the strategy fragment and the skin
 * screen.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.hero.detail.equipment.HeroDetailEquipmentFragment;
import com.sj4399.gamehelper.hpjy.app.ui.hero.detail.intro.HeroDetailIntroFragment;
import com.sj4399.gamehelper.hpjy.app.ui.hero.detail.skill.HeroDetailSkillFragment;
import com.sj4399.gamehelper.hpjy.app.ui.hero.detail.strategy.StrategyFragment;
import com.sj4399.gamehelper.hpjy.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.hpjy.app.widget.HeroAbilityView;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailIntroduceEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class HeroDetailActivity extends MvpActivity<HeroDetailContract.HeroDetailBasePresenter> implements HeroDetailContract.HeroDetailView {

    @BindView(R.id.sdv_herodetail_top_background)
    SimpleDraweeView mHeroTopBackgroundView;
    //HERO名字
    @BindView(R.id.text_herodetail_top_hero_name)
    TextView heroNameTextView;
    //HERO类别
    @BindView(R.id.text_herodetail_top_hero_job)
    TextView heroJobTextView;
    @BindView(R.id.text_herodetail_top_price_tips)
    TextView tipsTextView;
    @BindView(R.id.text_herodetail_top_price)
    TextView goldTextView;
    @BindView(R.id.text_herodetail_top_or)
    TextView goldOrTextView;
    //钻石/钻石卷
    @BindView(R.id.text_herodetail_top_money)
    TextView diamondTextView;

    //能力指数条
    @BindView(R.id.hav_herodetail_ability_survival)
    HeroAbilityView surivalView;
    @BindView(R.id.hav_herodetail_ability_damage)
    HeroAbilityView damageView;
    @BindView(R.id.hav_herodetail_ability_skill)
    HeroAbilityView skillView;
    @BindView(R.id.hav_herodetail_ability_difficulty)
    HeroAbilityView difficultyView;

    @BindView(R.id.text_herodetail_ability_survival_value)
    TextView surivalValueTextView;
    @BindView(R.id.text_herodetail_ability_damage_value)
    TextView damageValueTextView;
    @BindView(R.id.text_herodetail_ability_skill_value)
    TextView skillValueTextView;
    @BindView(R.id.text_herodetail_ability_difficulty_value)
    TextView difficultyValueTextView;


    @BindView(R.id.text_herodetail_top_skin_forward)
    DrawableCenterTextView mGoToSkinBtn;
    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;
    protected TabPagerAdapter tabPagerAdapter;
    HeroDetailIntroFragment introFragment;
    HeroDetailSkillFragment skillFragment;
    HeroDetailEquipmentFragment equipmentFragment;
    /**
     * Replaced by the "id" argument in initArguments; Bundle.getString yields null when the key is
     * absent, so this default does not survive a missing key.
     */
    private String heroId = "";
    private String heroTitle = "";
    /**
     * Stays null until the first successful load; the page listener checks it before handing data
     * to any fragment.
     */
    private HeroDetailEntity heroDetail;

    /**
     * The presenter copies heroId when it is built, so it keeps whatever value the field holds at
     * that moment and later changes to heroId do not reach it.
     */
    @Override
    protected HeroDetailContract.HeroDetailBasePresenter createPresenter() {
        return new HeroDetailPresenter(heroId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
        bindSkinButton();
        // Starts the only load of the screen, since initData is empty and shouldInitData returns
        // false.
        presenter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume so the soft keyboard stays hidden even after returning from
        // another screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initContent() {
        setTitle(heroTitle);
        introFragment = HeroDetailIntroFragment.newInstance();
        equipmentFragment = HeroDetailEquipmentFragment.newInstance();
        skillFragment = HeroDetailSkillFragment.newInstance();
        // Tabs are added in a fixed order (intro 0, skill 1, equipment 2, strategy 3) that the
        // switch in onPageSelected depends on.
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(introFragment, getString(R.string.hero_detail_tab_introduce));
        tabPagerAdapter.addFragment(skillFragment, getString(R.string.hero_detail_tab_skill));
        tabPagerAdapter.addFragment(equipmentFragment, getString(R.string.hero_detail_tab_equipment));
        // The strategy page takes the hero id at creation and gets no data from heroDetail later.
        tabPagerAdapter.addFragment(StrategyFragment.newInstance(heroId), getString(R.string.hero_detail_tab_strategy));
        // Setting the limit to the page count (4) keeps every page alive, so the fragment fields
        // stay pointing at pages that can receive data.
        mContentViewPager.setOffscreenPageLimit(tabPagerAdapter.getCount());
        mContentViewPager.setAdapter(tabPagerAdapter);
        mTabLayout.setViewPager(mContentViewPager);

        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab switch before the first load finishes does nothing; the data arrives later
                // through showHeroDetail for the intro page, or on the next selection of another
                // tab.
                if (heroDetail == null) {
                    return;
                }
                // Index 3 (strategy) has no case and loads its own content.
                switch (position) {
                    case 0:
                        introFragment.showIntroduce(heroDetail.introduceEntity);
                        break;
                    case 1:
                        skillFragment.showSkill(heroDetail.skillEntity);
                        break;
                    case 2:
                        equipmentFragment.setEquipments(heroDetail.equipmentItemEntity);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 皮肤预览
     */
    private void bindSkinButton() {
        RxViewUtil.throttleClick(mGoToSkinBtn, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Opens the skin screen for this hero with an empty string and 0 as its other two
                // arguments.
                AppRouter.openSkinDetail(HeroDetailActivity.this, heroId, "", 0);
            }
        });
    }

    @Override
    protected void initArguments(Bundle args) {
        heroId = args.getString("id");
        heroTitle = args.getString("title"); //hero title
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_hero_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        //单独的loadingview
        return findViewById(R.id.view_herodetail_loading);
    }

    @Override
    public void showHeroDetail(HeroDetailEntity result) {
        // Stored before anything else so later tab selections can read the skill and equipment
        // parts.
        heroDetail = result;
        // With no introduce part the header and intro page stay untouched, and only the loading
        // view is hidden.
        if (result.introduceEntity != null) {
            HeroDetailIntroduceEntity introduce = result.introduceEntity;
            heroNameTextView.setText(introduce.name);
            surivalView.setProgress(introduce.live);
            damageView.setProgress(introduce.hurt);
            skillView.setProgress(introduce.skill);
            difficultyView.setProgress(introduce.difficulty);

            surivalValueTextView.setText(String.valueOf(introduce.live));
            damageValueTextView.setText(String.valueOf(introduce.hurt));
            skillValueTextView.setText(String.valueOf(introduce.skill));
            difficultyValueTextView.setText(String.valueOf(introduce.difficulty));

            bindTopInfo(introduce);
            // The intro page gets its data here directly instead of waiting for a page-selected
            // event.
            introFragment.showIntroduce(introduce);
        }

        hideLoading();
    }

    private void bindTopInfo(HeroDetailIntroduceEntity introduce) {
        //如果有tips 就直接显示tips
        if (StringUtils.isNotEmpty((CharSequence) introduce.tips)) {
            tipsTextView.setText(introduce.tips);
            setViewVisible(tipsTextView, true);
            setViewVisible(goldTextView, false);
            setViewVisible(goldOrTextView, false);
            setViewVisible(diamondTextView, false);
        } else {
            setViewVisible(tipsTextView, false);
            setViewVisible(goldTextView, true);
            setViewVisible(goldOrTextView, true);
            setViewVisible(diamondTextView, true);
            goldTextView.setText(String.valueOf(introduce.price));

            // A nonzero diamond price wins; otherwise the card price is shown with the other icon,
            // for example diamond 0 and card 588 show "588".
            if (introduce.diamond != 0) {
                diamondTextView.setText(String.valueOf(introduce.diamond));
                diamondTextView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.drawable.icon_inquire_diamond), null, null, null);
            } else {
                diamondTextView.setText(String.valueOf(introduce.card));
                diamondTextView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.drawable.icon_inquire_dianjuan), null, null, null);
            }
        }

        // Joins the roles with "/", so ["a", "b"] gives "a/b", one role shows alone and an empty
        // list gives an empty string.
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String job : introduce.job) {
            if (first) {
                first = false;
            } else {
                builder.append("/");
            }
            builder.append(job);
        }
        heroJobTextView.setText(builder.toString());
        // The background image loads whichever price branch ran.
        ImageLoader.load(mHeroTopBackgroundView, introduce.background);
    }

    @Override
    public void onRetry() {
        // Reloads the same hero after a failed attempt, going through the same path as the first
        // load.
        super.onRetry();
        presenter.refresh();
    }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden view still takes up space.
     */
    public void setViewVisible(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }
}
