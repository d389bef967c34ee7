/*
 * Shows the selected images in a four-column grid and keeps them in step with picker results and
 * bus events. selectedMedia is the one list the fragment edits, and after every change it is
 * passed back to EditImagesAdapter through setMediaList. ImageEvent removes an item or opens the
 * image picker, and PictureListEvent replaces or clears the selection. onActivityResult replaces
 * the selection with the picker's result. Both bus subscriptions end when the lifecycle subject
 * emits DESTROY.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.BaseFragment;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.comment.EditImagesAdapter;
import com.sj4399.gamehelper.hpjy.event.ImageEvent;
import com.sj4399.gamehelper.hpjy.event.PictureListEvent;
import com.sj4399.gamehelper.hpjy.utils.MediaPickerHelper;

import java.util.ArrayList;

public class PictureBoardFragment extends BaseFragment {
    /**
     * Created in onViewCreated, so it is null until the fragment's view exists.
     */
    EditImagesAdapter adapter;

    @BindView(R.id.recycler_picture_board)
    RecyclerView mPictureBoardRecycler;

    /**
     * Starts empty and is changed in place with clear and addAll rather than being reassigned.
     */
    private ArrayList<BaseMedia> selectedMedia = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_picture_board;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so the base class gets no view on which to show a loading state.
        return null;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new EditImagesAdapter(getActivity(), selectedMedia);

        // setup recycler view
        mPictureBoardRecycler.setHasFixedSize(true);
        // Lays the images out four per row.
        mPictureBoardRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mPictureBoardRecycler.setAdapter(adapter);
    }

    @Override
    protected void initEventBus() {
        // Image Event
        RxBus.getInstance().toObservable(ImageEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleImageEvent((ImageEvent) event);
                    }

                    private void handleImageEvent(ImageEvent imageEvent) {
                        // Action 1002 removes the item given by imageEvent.position and redraws.
                        // Action 1001 opens the picker with the current selection and the value 3.
                        // Any other action is ignored.
                        if (imageEvent.action == 1002) {
                            selectedMedia.remove(imageEvent.position);
                            adapter.setMediaList(selectedMedia);
                        } else if (imageEvent.action == 1001) {
                            MediaPickerHelper.pickImages(getActivity(), selectedMedia, 3);
                        }
                    }
                });

        RxBus.getInstance().toObservable(PictureListEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handlePictureListEvent((PictureListEvent) event);
                    }

                    private void handlePictureListEvent(PictureListEvent pictureListEvent) {
                        // Type 2 replaces the whole selection with the event's mediaList; for
                        // example, three new images replace one old one. Type 1 empties the
                        // selection, and any other type is ignored.
                        if (pictureListEvent.type == 2) {
                            selectedMedia.clear();
                            selectedMedia.addAll(pictureListEvent.mediaList);
                            adapter.setMediaList(selectedMedia);
                        } else if (pictureListEvent.type == 1) {
                            selectedMedia.clear();
                            adapter.setMediaList(selectedMedia);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying MediaPickerHelper's request code are used, so a
        // cancelled pick leaves the selection as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MediaPickerHelper.REQUEST_CODE) {
                ArrayList<BaseMedia> medias = Boxing.getResult(data);
                // The result replaces the selection instead of adding to it, because the picker
                // was opened with the current selection.
                selectedMedia.clear();
                selectedMedia.addAll(medias);
                adapter.setMediaList(selectedMedia);
            }
        }
    }
}
