/*
 * Binds SkinHeroEntity items into tiles for the three-column grid that SkinGridView uses for
 * titles without 枪. It binds the same fields as GunSkinAdapter but uses its own layout and view
 * ids. Each tile shows a fit-centred image, the title and the tip with a currency icon picked by
 * type, and a tap opens the skin detail with the item's id and title.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinHeroEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class HeroSkinAdapter extends BaseRecyclerAdapter {

    public HeroSkinAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attaching the row is left to RecyclerView.
        View itemView = inflater.inflate(R.layout.wzry_listitem_heroskin_skin_layout, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        // Items come from a raw list and are cast here; any other type would fail with
        // ClassCastException.
        SkinHeroEntity skinHeroEntity = (SkinHeroEntity) item;
        bindHeroSkinItem((BaseViewHolder) holder, skinHeroEntity, position);
    }

    protected void bindHeroSkinItem(BaseViewHolder holder, final SkinHeroEntity data, int position) {
        SimpleDraweeView skinIcon = (SimpleDraweeView) holder.findView(R.id.sdv_listitem_heroskin_skin_icon);
        // The image is scaled to fit entirely inside the icon view, with no cropping.
        skinIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ImageLoader.load(skinIcon, data.icon);

        holder.setText(R.id.text_listitem_heroskin_skin_name, data.title);

        String skinCount="";
        // A missing tip is written as an empty string rather than skipped, so a reused row never
        // keeps the previous item's text.
        if (StringUtils.isEmpty(data.tip)){
            skinCount="";
        }else {
            skinCount=data.tip;
        }

        TextView tvMoney=(TextView)holder.findView(R.id.text_listitem_heroskin_skin_money);
        Drawable icon = null;
        // Type 3 maps to icon_skin_dianjuan, 2 to icon_inquire_diamond, 1 to icon_inquire_gold and
        // 4 to icon_skin_fushi. Other values give no icon.
        if (data.type==3){
            icon=ResourceUtil.getDrawable(R.drawable.icon_skin_dianjuan);
        }else  if (data.type==2){
            icon=ResourceUtil.getDrawable(R.drawable.icon_inquire_diamond);
        }else  if (data.type==1){
            icon=ResourceUtil.getDrawable(R.drawable.icon_inquire_gold);
        }else  if (data.type==4){
            icon=ResourceUtil.getDrawable(R.drawable.icon_skin_fushi);
        }
        // Passing a null drawable still clears whatever icon a reused row had on its left.
        tvMoney.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        tvMoney.setText(skinCount);

        // The listener is replaced on each bind, so the click opens the entity bound at that
        // moment and not one from an earlier use of the view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转皮肤详情
                AppRouter.openSkinDetail(context, data.id,data.title, 0);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All view types share the single tile layout from createItemHolder.
        return createItemHolder(parent, viewType);
    }
}
