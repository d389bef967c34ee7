/*
 * Base for one section block on the video home screen. The constructor inflates the section
 * layout, binds its views through ButterKnife and sets up a two-column grid that reports taps back
 * to this object. Callers set the section and then call createView, which hands the context and
 * section to fillSection and returns the view. The base fillSection is empty, so content appears
 * only through a subclass override. A tapped grid cell is tracked and opens the detail screen of
 * the video at that position.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.SectionsEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

abstract class VideoModuleItem implements GridLayout.OnItemClickListener {

    /**
     * 这个模块的名称和id
     */
    private SectionsEntity section;
    /**
     * Inflated once in the constructor; every createView call returns this same view.
     */
    public View view;
    private Context context;

    @BindView(R.id.header_item_title)
    TextView headerItemTitle;
    @BindView(R.id.header_item_batch)
    TextView headerItemBatch;
    @BindView(R.id.grid_item_header_layout_hot)
    GridLayout mGridLayout;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.text_loading_more)
    TextView textLoadingMore;
    @BindView(R.id.video_card_llayout)
    LinearLayout videoCardLlayout;


    public VideoModuleItem(Context context) {
        // Leaves section null, so setSection must be called before createView or any grid tap,
        // since onItemClick reads section.list.
        this(context,null);
    }

    public VideoModuleItem(Context context, SectionsEntity section) {
        this.section = section;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.wzry_fragment_video_header_section, null);
        // Must come before the grid setup below, because mGridLayout is only assigned by this
        // bind.
        ButterKnife.bind(this, view);

        //设置基础属性
        mGridLayout.setNumColumns(2);  //列数为2
        // Two columns of half the screen width each; for example, 540 px on a 1080 px screen.
        mGridLayout.setColumnWidth(DensityUtils.getScreenWidth(context) / 2); //每个item的长度
        mGridLayout.setOnItemClickListener(this);  //绑定点击事件
    }

    public void setSection(SectionsEntity section) {
        this.section = section;
    }




    /**
     * 关于每一个模块的填充操作
     */
    protected void fillSection(final Context context, SectionsEntity section){

    }

    public View createView(){
        fillSection(context,section);
        return view;
    }




    @Override
    public void onItemClick(View v, int position) {
        //每一个模块的点击事件
        if (section.list != null && !section.list.isEmpty()) {
            // position indexes section.list directly, so the grid must list the same items in the
            // same order. Two events are sent: the video title alone, then the header title joined
            // to it.
            EventTracker.getInstance().trackVideoSectionList(context,section.list.get(position).title); //添加统计
            EventTracker.getInstance().trackVideoSectionList(context,headerItemTitle.getText()  + section.list.get(position).title); //添加统计
            AppRouter.openVideoDetail(context, section.list.get(position).id);
        }
    }
}
