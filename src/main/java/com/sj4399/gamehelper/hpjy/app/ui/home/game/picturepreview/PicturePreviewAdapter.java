/*
 * Supplies a ViewPager with one zoomable picture page per URL. Each page inflates a layout, loads
 * its URL through a Fresco controller and finishes the hosting activity when tapped, so the
 * context given must be an Activity. Pages are added to the container when created, removed when
 * destroyed, and serve as their own keys.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game.picturepreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class PicturePreviewAdapter extends PagerAdapter {

    private Context context;
    private List<String> pictureUrls;
    private LayoutInflater inflater;

    /**
     * Keeps the list by reference; getCount and instantiateItem read it later, so it must be
     * non-null and should not change without the pager being told.
     */
    public PicturePreviewAdapter(Context context, ArrayList<String> pictureUrls) {
        this.context = context;
        this.pictureUrls = pictureUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return pictureUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent; the page is attached to the container explicitly before it is
        // returned.
        View view = inflater.inflate(R.layout.wzry_activity_web_image, null);
        final PhotoDraweeView photoDraweeView = (PhotoDraweeView) view.findViewById(R.id.pdv_webimage_view);
        photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((Activity) context).finish();
            }
        });

        // An empty URL still yields a page, counted by getCount, but gets no controller, so it
        // stays blank.
        if (StringUtils.isNotEmpty(pictureUrls.get(position))) {
            PipelineDraweeControllerBuilder controller =
                    Fresco.newDraweeControllerBuilder();
            controller.setUri(Uri.parse(pictureUrls.get(position)));
            // Passing the view's existing controller lets Fresco reuse it rather than allocate a
            // new one.
            controller.setOldController(photoDraweeView.getController());
            controller.setAutoPlayAnimations(true);//设置自动播放动图
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Runs once the final image is set; imageInfo can be null there, which the
                    // check guards against before the sizes are read.
                    if (imageInfo != null && photoDraweeView != null) {
                        //根据图片的大小来设置PhotoDraweeView的缩放范围
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                }
            });
            photoDraweeView.setController(controller.build());
        }
        // The page must be in the container before it is returned, or the pager would have nothing
        // to show at this position.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity comparison is enough to match a
        // page to its key.
        return view == object;
    }
}
