/*
 * Renders each hero equipment group as one list row: a header title, a summoned skill with its
 * icon and name, a grid of recommended equipment and a grid of inscriptions. Tapping the skill
 * icon or any grid cell builds a small popup through showPopup and createPopupView and shows it at
 * the tapped view. Once the popup content has been laid out, updateArrowPosition moves it above or
 * below that view and lines its arrow up with the view's center. The popupWindow field links these
 * steps, because the later layout callback and the content's click handler both act on whichever
 * popup was shown last.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.equipment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.StringPairEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailEquipmentGroupEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailEquipmentGroupEntity.HeroDetailEquipmentItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailInscriptionEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailSummonSkillEntity;
import com.sj4399.gamehelper.hpjy.utils.ListJoiner;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

import java.util.List;

import rx.functions.Action1;

public class EquipmentAdapter extends BaseRecyclerAdapter {
    /**
     * The popup shown most recently. Each showPopup call replaces it, and both the dismiss-on-tap
     * handler and updateArrowPosition act on this field rather than on a captured instance.
     */
    private PopupWindow popupWindow;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        // Every list item must be a HeroDetailEquipmentGroupEntity and every holder must come from
        // createHolder, or these casts fail.
        bindEquipment((BaseViewHolder) holder, (HeroDetailEquipmentGroupEntity) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout serves all items, so viewType is passed along but never consulted.
        return createHolder(parent, viewType);
    }

    public EquipmentAdapter(Context context, List items) {
        super(context, items);
    }

    protected void bindEquipment(BaseViewHolder holder, final HeroDetailEquipmentGroupEntity group, int position) {

        holder.setText(R.id.text_herodetail_intro_title_attr, group.title);

        final HeroDetailSummonSkillEntity skill = group.summonSkill;

        //技能图标
        final SimpleDraweeView imageView = holder.setImageUrl(R.id.sdv_herodetail_summon_skill_icon, skill.icon);

        //技能名称
        holder.setText(R.id.text_herodetail_summon_skill_name, skill.title);

        // Clicks on the skill icon go through RxViewUtil.throttleClick. The popup gets an empty
        // first string, which createPopupView tests with StringUtils.isEmpty to decide whether the
        // title and divider show, and the skill's attr text as its body.
        RxViewUtil.throttleClick(imageView, new Action1() {
            @Override
            public void call(Object o) {
                showPopup(imageView, new StringPairEntity("", skill.attr));
            }
        });

        //推荐装备
        List<HeroDetailEquipmentItemEntity> equips = group.equipment;
        GridLayout gridView = (GridLayout) holder.findView(R.id.grid_herodetail_skill_equipment_items);
        // A new SkillAdapter is built on every bind, so a recycled row's grid shows the current
        // group's items.
        SkillAdapter adapter = new SkillAdapter(context, equips);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes group.equipment, the same list handed to
                // SkillAdapter. For price 300 and attr [a, b], the popup title is 价格:300 and its
                // body is "a  b", then a newline, then the skill value.
                HeroDetailEquipmentItemEntity item = group.equipment.get(position);

                String str1 = "价格:" + item.price;
                String str2 = ListJoiner.join(item.attr, "  ");
                String str3 = String.valueOf(item.skill);

                // The popup is anchored to the icon inside the tapped cell rather than to the
                // whole cell, so this id must exist in the SkillAdapter cell layout.
                showPopup(view.findViewById(R.id.sdv_herodetail_skill_equipment_icon),
                        new StringPairEntity(str1, str2 + "\n" + str3));

            }
        });

        //铭文图标
        final List<HeroDetailInscriptionEntity> incriptions = group.inscription;
        GridLayout gridView2 = (GridLayout) holder.findView(R.id.grid_herodetail_equipment_inscription);
        InscriptionAdapter adapter2 = new InscriptionAdapter(context, incriptions);
        gridView2.setAdapter(adapter2);

        gridView2.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The inscription name fills the popup title, and its attributes are joined one
                // per line as the body.
                HeroDetailInscriptionEntity item = incriptions.get(position);
                String str1 = item.name;
                String str2 = ListJoiner.join(item.attr, "\n");
                showPopup(view.findViewById(R.id.sdv_herodetail_equipment_insription), new StringPairEntity(str1, "" + str2));
            }
        });

    }

    private void showPopup(View anchor, StringPairEntity content) {
        View popupContent = createPopupView(anchor, content);
        // Passing true makes the window focusable. Together with the non-null background set next,
        // this lets outside taps and the back key close it.
        popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);

        // The popup first appears with its top-left corner at the anchor's top-left on screen. Its
        // final position is set later by updateArrowPosition.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, anchorLocation[0], anchorLocation[1]);
    }

    private View createPopupView(final View anchor, StringPairEntity content) {
        final View popupContent = LayoutInflater.from(anchor.getContext()).inflate(R.layout.wzry_menu_popup_content_arrow, null);

        // Arrow placement needs on-screen positions and sizes that exist only after the popup
        // content is laid out, so it waits for a global layout pass.
        popupContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateArrowPosition(popupContent, anchor);
                // The listener removes itself so the repositioning runs once, not again on the
                // layout that popupWindow.update may trigger.
                popupContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        popupContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        popupContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the popup closes the window held in popupWindow, which is
                // the last one shown.
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });

        TextView title = (TextView) popupContent.findViewById(R.id.text_popup_title);
        View divider = popupContent.findViewById(R.id.view_popup_divider);
        TextView contentText = (TextView) popupContent.findViewById(R.id.text_popup_content);

        // The divider and title are shown together only when the title text is non-empty, as in
        // the equipment and inscription popups.
        boolean hasTitle = !StringUtils.isEmpty(content.first);

        //只有存在标题时才显示
        ViewUtils.setViewVisible(divider, hasTitle);
        ViewUtils.setViewVisible(title, hasTitle);

        if (content != null) {
            title.setText(content.first);
            contentText.setText(content.second);
        }
        return popupContent;
    }


    private void updateArrowPosition(View popupContent, View anchor) {
        View upArrow = popupContent.findViewById(R.id.up_arrow);
        View downArrow = popupContent.findViewById(R.id.down_arrow);

        int[] popupContentLoc = new int[2];
        popupContent.getLocationOnScreen(popupContentLoc);
        int popupContentX = popupContentLoc[0];

        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);

        // This is the left margin that puts the arrow's center under the anchor's center, measured
        // from the popup's left edge. Example: anchor x 100 and width 60, popup x 40, arrow width
        // 20 gives 100 - 40 + 30 - 10 = 80.
        int arrowOffset = anchorLoc[0] - popupContentX + anchor.getWidth() / 2 - upArrow.getWidth() / 2;

        ((LinearLayout.LayoutParams) upArrow.getLayoutParams()).leftMargin = arrowOffset;
        ((LinearLayout.LayoutParams) downArrow.getLayoutParams()).leftMargin = arrowOffset;

        int popupContentHeight = popupContent.getHeight();
        int anchorHeight = anchor.getHeight();

        // The popup goes above the anchor when the anchor's top minus its height is greater than
        // the popup height. Example: anchor top 900, height 60, popup height 200 gives 840 > 200,
        // so the popup sits above with the down arrow visible, at y 900 - 200 - 10 = 690.
        // Otherwise it sits 10 px below the anchor's bottom with the up arrow visible.
        boolean showup = anchorLoc[1] - anchorHeight > popupContentHeight;
        upArrow.setVisibility(showup ? View.INVISIBLE : View.VISIBLE);
        downArrow.setVisibility(showup ? View.VISIBLE : View.INVISIBLE);

        int[] popupContentNewLoc = new int[2];
        popupContentNewLoc[0] = anchorLoc[0];

        if (showup) {
            popupContentNewLoc[1] = anchorLoc[1] - popupContentHeight - 10;
        } else {
            popupContentNewLoc[1] = anchorLoc[1] + anchorHeight + 10;
        }

        // Moves the shown popup to its final position, sized to the content's laid-out width and
        // height.
        popupWindow.update(popupContentNewLoc[0], popupContentNewLoc[1], popupContent.getWidth(), popupContent.getHeight());
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root's layout attributes are not turned
        // into layout params here.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_herodetail_equipment_layout, null));
    }
}
