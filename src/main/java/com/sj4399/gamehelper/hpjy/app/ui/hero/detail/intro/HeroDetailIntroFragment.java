/*
 * Shows a hero's introduction: grids of base, attack and defense attributes above a block of text.
 * The caller hands the data to showIntroduce, which splits each attribute string into entries and
 * gives each grid its own HeroDetailIntroAttrAdapter. The grid and text fields are filled by
 * HeroDetailIntroFragment_ViewBinding and must be set before that call. The lifecycle overrides
 * are empty, so the fragment loads nothing itself.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.intro;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseLazyFragment;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailIntroduceEntity;

import java.util.Arrays;

public class HeroDetailIntroFragment extends BaseLazyFragment {
    @BindView(R.id.grid_herodetail_intro_attrs_base)
    GridLayout mBaseAttrLayout;
    @BindView(R.id.grid_herodetail_intro_attrs_attack)
    GridLayout mAttackAttrLayout;
    @BindView(R.id.grid_herodetail_intro_attrs_defense)
    GridLayout mDefenseAttrLayout;
    @BindView(R.id.text_herodetail_intro_content)
    TextView mContentTextView;

    HeroDetailIntroduceEntity introduceEntity;

    HeroDetailIntroAttrAdapter baseAttrAdapter;
    HeroDetailIntroAttrAdapter attackAttrAdapter;
    HeroDetailIntroAttrAdapter defenseAttrAdapter;

    public static HeroDetailIntroFragment newInstance() {
        return new HeroDetailIntroFragment();
    }

    public void showIntroduce(HeroDetailIntroduceEntity entity) {
        if (entity == null) {
            return;
        }

        this.introduceEntity = entity;

        // The adapters are built once. Later calls still replace introduceEntity, but the grids
        // and text keep what was first shown.
        if (baseAttrAdapter != null && baseAttrAdapter.getCount() > 0) {
            // adapters are already filled
            return;
        }

        // Falls back to getContext when the inherited context field is unset. If neither gives a
        // context, the method returns without building anything.
        if (context == null) {
            context = getContext();
            if (context == null) {
                return;
            }
        }
        // Entries are separated by a literal "||", which is escaped because split takes a regex.
        // So "HP,100||Armor,20" gives the two entries "HP,100" and "Armor,20".
        baseAttrAdapter = new HeroDetailIntroAttrAdapter(context, Arrays.asList(entity.attr1.split("\\|\\|")));
        attackAttrAdapter = new HeroDetailIntroAttrAdapter(context, Arrays.asList(entity.attr2.split("\\|\\|")));
        defenseAttrAdapter = new HeroDetailIntroAttrAdapter(context, Arrays.asList(entity.attr3.split("\\|\\|")));

        mBaseAttrLayout.setAdapter(baseAttrAdapter);
        mAttackAttrLayout.setAdapter(attackAttrAdapter);
        mDefenseAttrLayout.setAdapter(defenseAttrAdapter);

        mContentTextView.setText(entity.content);
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_herodetail_introduce;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initEventBus() {

    }

    @Override
    protected void initArguments(Bundle bundle) {

    }
}
