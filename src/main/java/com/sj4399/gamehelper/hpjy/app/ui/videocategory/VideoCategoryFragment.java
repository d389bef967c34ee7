/*
 * Shows one category's videos in a refreshable recycler list. newInstance stores the category id
 * in the arguments, and createPresenter reads it back to build a VideoCategoryListPresenter. That
 * presenter pushes loaded pages into setData and appendData, which forward them to the adapter.
 * initViewAndData starts the first load, and onDestroy informs the presenter before the base
 * teardown.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videocategory;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.videocategory.adapter.VideoCategoryAdapter;
import com.sj4399.gamehelper.hpjy.data.model.videocategory.VideoCategoryInfoEntity;

import java.util.List;

public class VideoCategoryFragment extends RefreshRecyclerFragment implements VideoCategoryContract.VideoCategoryView {

    private VideoCategoryAdapter mAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    /**
     * Use this rather than the constructor, because createListPresenter reads "id" from the
     * arguments set here.
     */
    public static VideoCategoryFragment newInstance(String id) {
        VideoCategoryFragment categoryFragment = new VideoCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    @Override
    public void setData(List<VideoCategoryInfoEntity> items) {
        // Page 1 results replace the whole list, while later pages are appended below.
        mAdapter.replaceData(items);
    }

    @Override
    public void appendData(List<VideoCategoryInfoEntity> items) {
        mAdapter.addItems(items);
    }

    protected VideoCategoryListPresenter createListPresenter() {
        String mId = getArguments().getString("id");
        return new VideoCategoryListPresenter(mId);
    }

    @Override
    protected void initViewAndData() {
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_video_category_layout;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Keeps one adapter instance, so data passed to setData and appendData always reaches the
        // adapter the list shows.
        if (mAdapter == null) {
            mAdapter = new VideoCategoryAdapter(getActivity());
        }
        return mAdapter;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The cast relies on the presenter having been built by createListPresenter.
        if (presenter != null) {
            ((VideoCategoryListPresenter) presenter).onDestroy();
        }
        super.onDestroy();
    }
}
