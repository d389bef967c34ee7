/*
 * Shows system messages in a refreshable list and starts the first load itself once its view
 * exists. createPresenter supplies a SystemMessagePresenter and createAdapter supplies one adapter
 * that is reused across calls. The presenter sends results back through setData, which replaces
 * the rows, and appendData, which adds to them; both act on that same adapter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.systemmessage;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.data.model.message.system.SystemMessageEntity;

import java.util.List;

public class SystemMessageFragment extends RefreshRecyclerFragment
        implements SystemMessageContract.View {

    private SystemMessageAdapter adapter;

    public static SystemMessageFragment newInstance() {
        Bundle args = new Bundle();
        SystemMessageFragment fragment = new SystemMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After the base setup, refresh asks the presenter to load from the first page. The cast
        // holds because createPresenter returns a SystemMessagePresenter.
        super.onViewCreated(view, savedInstanceState);
        ((SystemMessageContract.Presenter) presenter).refresh();
    }


    @Override
    public void setData(List<SystemMessageEntity> list) {
        adapter.replaceData(list);
    }

    @Override
    public void appendData(List<SystemMessageEntity> list) {
        adapter.addItems(list);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    /**
     * Protected so a subclass can supply another presenter. onViewCreated still casts the result
     * to SystemMessageContract.Presenter.
     */
    protected SystemMessageContract.Presenter createListPresenter() {
        return new SystemMessagePresenter();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The null check keeps one adapter per fragment, so setData and appendData act on the same
        // instance that createAdapter handed out.
        if (adapter == null) {
            adapter = new SystemMessageAdapter(getActivity());
        }
        return adapter;
    }
}
