/*
 * Shows one video group: a collapsing header with the group's icon, blurred background, title and
 * description above a refreshable list of its videos. The presenter, built from the "id" argument,
 * loads pages and pushes results back through setData, appendData and showGroupDetail. setData
 * keeps the list it receives so that item clicks can look up the tapped video by position, and
 * appendData extends that same list. The app bar's collapse state swaps the toolbar title,
 * background, back icon and status bar style between a transparent and a solid look.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videogroup;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.listener.AppBarStateChangeListener;
import com.sj4399.gamehelper.hpjy.data.model.videogroup.VideoGroupDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.videogroup.VideoGroupVideoEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.BackgroundUtils;
import com.sj4399.gamehelper.hpjy.utils.StatusBarUtils;

import java.util.List;

public class VideoGroupFragment extends RefreshRecyclerFragment implements VideoGroupContract.VideoGroupView {

    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.sdv_vague_background)
    SimpleDraweeView sdvVagueBackground;
    @BindView(R.id.sdv_small_icon)
    SimpleDraweeView sdvSmallIcon;
    @BindView(R.id.main_fl_toolbar_title)
    TextView mToolBarTitle;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.text_video_group_title)
    TextView textVideoGroupTitle;
    @BindView(R.id.text_video_group_content)
    TextView textVideoGroupContent;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.image_toolbar_background)
    ImageView imageToolbarBg;
    @BindView(R.id.image_toolbar_back)
    ImageView imageBack;

    private Toolbar toolbar;
    /**
     * Mirrors the adapter's rows in the same order so item clicks can index into it; it is null
     * until setData has run, so appendData needs a prior setData.
     */
    private List<VideoGroupVideoEntity> groupList;

    private VideoGroupAdapter adapter;
    /**
     * Starts empty rather than null so the tracking text has a prefix before the group detail
     * arrives; showGroupDetail may later set it to null.
     */
    private String title = "";


    /**
     * The id is stored under "id", the key that createVideoGroupPresenter reads back.
     */
    public static VideoGroupFragment newInstance(String id) {
        VideoGroupFragment fragment = new VideoGroupFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(List<VideoGroupVideoEntity> list) {
        // The list itself is kept, not a copy, so later appends to groupList affect this same
        // object.
        groupList = list;
        adapter.replaceData(list);
    }

    @Override
    public void appendData(List<VideoGroupVideoEntity> list) {
        // Extends groupList first, so positions reported by the adapter keep matching groupList
        // entries.
        groupList.addAll(list);
        adapter.addItems(list);
    }

    @Override
    public void showGroupDetail(VideoGroupDetailEntity detail) {
        // A null detail leaves the header and title unchanged.
        if (detail != null) {
            title = detail.title;
            mToolBarTitle.setText(detail.title);
            textVideoGroupTitle.setText(detail.title);
            textVideoGroupContent.setText(detail.content);
            ImageLoader.load(sdvSmallIcon, detail.icon);
            // The blurred header background is loaded from the same icon URL as the small icon.
            ImageLoader.loadImage(sdvVagueBackground, Uri.parse(detail.icon), 5);
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return createVideoGroupPresenter();
    }

    protected VideoGroupContract.VideoGroupPresenter createVideoGroupPresenter() {
        // The presenter parses this id with Integer.parseInt when loading, so it must be a decimal
        // integer string.
        return new VideoGroupPresenterImpl(getArguments().getString("id"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_video_group;
    }

    @Override
    protected void initViewAndData() {
        // Starts the first load as soon as the view and data are set up.
        onRefresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Builds the adapter only once, so repeated calls return the same instance that setData,
        // appendData and the click listener use.
        if (adapter == null) {
            adapter = new VideoGroupAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and state views are shown over the coordinator layout, which covers the whole
        // screen including the header.
        return coordinatorLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((VideoGroupContract.VideoGroupPresenter) presenter).refresh();
        initToolbar(view);
        // Disables the collapsing layout's own title; the custom toolbar title text view is used
        // instead.
        collapsingToolbarLayout.setTitleEnabled(false);

        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, Object item, int position) {

                // The clicked position is used to index groupList, which is why groupList must
                // stay in step with the adapter.
                AppRouter.openVideoDetail(getActivity(), groupList.get(position).id);
                // Guards against a null title from showGroupDetail; before any detail arrives,
                // title is empty and the event text is just the video title.
                if (title != null) {
                    EventTracker.getInstance()
                            .trackVideoCollectionListItem(getActivity(), title + groupList.get(position).title);
                }
            }
        });
    }

    /**
     * On Lollipop and later the status bar area belongs to the layout, so the toolbar is pushed
     * down by the status bar height and the small icon by the status bar plus the 58 dp toolbar
     * height, keeping both clear of the status bar.
     */
    private void adjustToolbarMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int statusBarHeight = DensityUtils.getStatusBarHeight(context);
            int toolbarHeight = DensityUtils.dpToPx(context, 58.0F);
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) sdvSmallIcon.getLayoutParams();
            iconParams.setMargins(0, statusBarHeight + toolbarHeight, 0, 0);
            CollapsingToolbarLayout.LayoutParams toolBarParams = (CollapsingToolbarLayout.LayoutParams) toolbar
                    .getLayoutParams();
            toolBarParams.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    protected void initToolbar(View view) {
        // The toolbar is looked up by hand instead of being bound with the other views, and it
        // must be set before adjustToolbarMargin reads its layout parameters.
        this.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity appBarActivity = (AppCompatActivity) getActivity();
        // The support action bar is set only when the fragment is attached to an AppCompatActivity
        // host.
        if (appBarActivity != null) {
            appBarActivity.setSupportActionBar(toolbar);
        }
        imageBack.setImageResource(R.drawable.ic_home_back);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        adjustToolbarMargin();

        // Only the EXPANDED and COLLAPSED states restyle the toolbar; any other state keeps the
        // current look.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout,
                                       AppBarStateChangeListener.State state) {
                switch (state) {
                    case EXPANDED:
                        // expand state
                        mToolBarTitle.setVisibility(View.INVISIBLE);
                        BackgroundUtils.setBackgroundRes(imageToolbarBg,
                                R.drawable.transparent_bg_toolbar);
                        imageBack.setImageResource(R.drawable.ic_home_back);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The context is cast to Activity here and below, so the fragment must
                            // be hosted in an activity.
                            StatusBarUtils.setTransparentStatusBar((Activity) context);
                        }
                        break;
                    case COLLAPSED:
                        // collapse state
                        mToolBarTitle.setVisibility(View.VISIBLE);
                        BackgroundUtils.setBackgroundRes(imageToolbarBg, R.drawable.bg_toolbar);
                        imageBack.setImageResource(R.drawable.icon_toolbar_back);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // When collapsed, the status bar takes the default immersion colour to
                            // match the solid toolbar.
                            StatusBarUtils.setStatusBarColor((Activity) context, true,
                                    R.color.default_immersion_color);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
