/*
 * Builds the video home screen. A title bar with a search action sits above a vertical header
 * holding a banner carousel, a category grid, one block per section and a title row, and a paged
 * video list follows the header. VideoPresenter drives it, calling showHeader and setData for the
 * first page and appendData for later ones, both forwarded to the lazily made VideoAdapter.
 * getHeaderView supplies the container that showHeader clears and refills on every first-page
 * load, so the header reflects only the latest response. Taps on banners, categories and search
 * are tracked before routing elsewhere.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.android.sword.widget.slider.BaseSliderView;
import com.sj4399.android.sword.widget.slider.RoundedSliderView;
import com.sj4399.android.sword.widget.slider.SliderLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.video.adapter.VideoAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.video.adapter.VideoCategoryAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.videocategory.VideoCategoryActivity;
import com.sj4399.gamehelper.hpjy.data.model.CategoryEntity;
import com.sj4399.gamehelper.hpjy.data.model.SectionsEntity;
import com.sj4399.gamehelper.hpjy.data.model.SliderItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.VideosEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends RefreshRecyclerFragment implements BaseSliderView.OnSliderClickListener, VideoContract.VideoView {

    /**
     * Created in getHeaderView; every header block is added here, so getHeaderView must run before
     * showHeader.
     */
    private LinearLayout contentLayout; //整个布局
    /**
     * Inflated on the first showSliders call and reused afterwards; it can be re-added only
     * because showHeader removes all children first.
     */
    private View sliderHeader;  //滚动轮播控件头
    private SliderLayout slider; //滚动条
    private GridLayout categoryGrid; //分类列表
    private View categoryHeader; //分类的头部

    //排行头设置
    private List<SectionsEntity> sectionList = new ArrayList<>();
    protected TitleBar titleBar;

    private VideoAdapter adapter;

    @Override
    public void setData(List<VideosEntity> data) {
        showVideos(data);
    }

    @Override
    public void appendData(List<VideosEntity> data) {
        appendVideos(data);
    }

    @Override
    protected VideoContract.Presenter createPresenter() {
        return newPresenter();
    }

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Made once, so the presenter's setData and appendData always reach the adapter the list
        // was given.
        if (adapter == null) {
            adapter = new VideoAdapter(getContext());
        }
        return adapter;
    }


    protected VideoContract.Presenter newPresenter() {
        return new VideoPresenter();
    }

    @Override
    protected void initViewAndData() {
        onRefresh();
    }

    @Override
    public void showHeader(List<SliderItemEntity> sliders, List<SectionsEntity> sections, List<CategoryEntity> category) {//添加头，分类，排行版

        // Removing first is needed because sliderHeader is reused, and addView throws
        // IllegalStateException for a view that still has a parent. It also keeps blocks from
        // piling up on each refresh.
        contentLayout.removeAllViews(); //移除所有头
        //显示滑动头
        showSliders(sliders);
        //显示categories
        showCategories(category);
        //显示Sections信息
        showSections(sections);
        // Inflated with a null parent, so addView gives it default params. It is always the last
        // child of contentLayout.
        View commendTitle = layoutInflater.inflate(R.layout.wzry_listitem_home_video_title_all, null);
        contentLayout.addView(commendTitle);


    }

    private void showCategories(final List<CategoryEntity> categories) {
        // A null list skips only the grid; the carousel, sections and title row still show.
        if (categories == null) {
            return;
        }

        categoryHeader = layoutInflater.inflate(R.layout.wzry_fragment_video_header_category, null);

        categoryGrid = (GridLayout) categoryHeader.findViewById(R.id.home_video_header_category_gridlayout);
        categoryGrid.setNumColumns(4);  //多少列
        // Four equal columns across the screen; for example, a 1080 px wide screen gives 270 px
        // per cell.
        categoryGrid.setColumnWidth(DensityUtils.getScreenWidth(getActivity()) / 4);  //每个item的长度

        VideoCategoryAdapter vAdapter = new VideoCategoryAdapter(getActivity());  //列表
        categoryGrid.setAdapter(vAdapter);
        vAdapter.setData(categories);
        vAdapter.notifyDataSetChanged();
        categoryGrid.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // The cast needs the presenter's list to be an ArrayList. The receiving screen
                // gets the whole list plus the tapped index as a string.
                bundle.putSerializable("videoCategoryData", (ArrayList) categories);
                bundle.putString("videoCategoryIndex", String.valueOf(position));
                AppRouter.startActivityWithBundle(VideoFragment.this.getActivity(), VideoCategoryActivity.class, bundle);
                // position indexes the same list given to the grid adapter, so get(position) is
                // the tapped category.
                EventTracker.getInstance().trackHomeVideoCategory(VideoFragment.this.getActivity(), categories.get(position).name);

            }
        });
        contentLayout.addView(categoryHeader);
    }


    public void showSliders(List<SliderItemEntity> mSliders) {

        //如果是空的
        if (sliderHeader == null) {
            sliderHeader = layoutInflater.inflate(R.layout.wzry_fragment_header_layout, null);
            sliderHeader.setVisibility(View.VISIBLE);
            slider = (SliderLayout) sliderHeader.findViewById(R.id.slider_layout);
            // The carousel is a fifth of the screen height; for example, a 1920 px tall screen
            // gives 384 px.
            slider.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.getScreenHeight(getActivity()) / 5));
        }


        List<BaseSliderView> sliderViews = new ArrayList<>();
        // mSliders is read without a null check here, unlike the lists handled by showCategories
        // and showSections.
        for (int i = 0, len = mSliders.size(); i < len; i++) {
            Bundle bundle = new Bundle();
            // The slider title is stored under type and read back by onSliderClick for tracking,
            // while url is the link it opens.
            bundle.putString("type", mSliders.get(i).title);
            bundle.putString("id", mSliders.get(i).id);
            bundle.putString("url", mSliders.get(i).url);
            RoundedSliderView textSliderView = new RoundedSliderView(getContext(), true);
            // Each page is screen-wide and 130 dp tall, converted to pixels.
            textSliderView.setSize(DensityUtils.getScreenWidth(getContext()),
                    DensityUtils.dpToPx(getContext(), 130.0F))//设置长宽比
                    .setUrl(mSliders.get(i).pic)
                    .setBundle(bundle)
                    .setOnSliderClickListener(this);

            sliderViews.add(textSliderView);
        }

        slider.setGalleryMode(true, 10, 0.8333f);  // 设置滑动条
        slider.setDataSource(sliderViews);
        slider.setIntervalTime(3000);
        slider.startAutoScroll();
        // This runs right after showHeader's removeAllViews, so the carousel becomes the first
        // header block.
        contentLayout.addView(sliderHeader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 显示Sections
     *
     * @param list 各个Section
     */
    public void showSections(List<SectionsEntity> list) {
        if (list == null) return;

        // Cleared before refilling so the field holds only the latest response's sections.
        sectionList.clear();  //清除上一次的数据
        sectionList.addAll(list);

        //显示排行版
        VideoModuleItem module;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // At most the first two sections, and never the last, get the paged block; all others
            // are expandable. With 4 sections, 0 and 1 are paged and 2 and 3 are expandable; with
            // 2, only 0 is paged; a single section is expandable.
            if (i < size - 1 && i < 2) {
                module = new PagedVideoItem(getContext());
            } else {
                module = new ExpandableVideoItem(getContext());
            }
            // setSection must precede createView, which fills the block from the stored section.
            module.setSection(list.get(i));
            contentLayout.addView(module.createView(), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
        }
    }

    /**
     * 显示视频列表
     */
    public void showVideos(List<VideosEntity> videos) {
        adapter.replaceData(videos);
    }

    public void appendVideos(List<VideosEntity> videos) {
        adapter.addItems(videos);
    }


    @Override
    public void onRetry() {
        super.onRetry();
        // After the base retry, onRefresh starts a fresh load.
        onRefresh();
    }


    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
    }

    public void initTitleBar(View root) {
        // The root must contain R.id.toolbar for the title and search action to be set up.
        titleBar = (TitleBar) root.findViewById(R.id.toolbar);
        titleBar.setBackgroundColor(ResourceUtil.getColor(R.color.color_191e28));
        if (titleBar != null) {
            titleBar.setTitle(getResources().getString(R.string.main_tab_video));
            titleBar.setTitleTextColor(ResourceUtil.getColor(R.color.white));


            titleBar.addAction(new TitleBar.IconActionItem(R.drawable.icon_top_search1) {
                @Override
                public void onActionClick(View actionView) {
                    EventTracker.getInstance().trackVideoSearch(getActivity()); //添加统计
                    // getContext() is cast to Activity, so this needs the fragment to be hosted in
                    // an activity.
                    AppRouter.openSearch((Activity) getContext(), "3", NetworkUtils.isNetworkAvailable(getActivity()));
                }
            });
        }
    }


    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The title bar is set up on the new root before the presenter's refresh requests data.
        initTitleBar(root);
        ((VideoContract.Presenter) presenter).refresh(); //加载页面
    }

    @Override
    public View getHeaderView() {
        // A new container is made on each call, and showHeader writes into whichever one was made
        // last.
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        return contentLayout;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_home_video;
    }

    @Override
    public void onSliderClick(Bundle bundle) {
        // A null bundle is ignored. Otherwise the slider title is tracked and its url handed to
        // the router.
        if (bundle != null) {
            EventTracker.getInstance().trackVideoBanner(getContext(), bundle.getString("type"));   //添加统计
            Routers.open(getContext(), bundle.getString("url"));
        }
    }

}
