/*
 * Supplies one zoomable image page per URL to the image pager. instantiateItem creates a fresh
 * view for each position, starts loading its image, and adds it to the container. destroyItem
 * removes that same view. isViewFromObject works because the view itself is the page key.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.app.widget.ZoomableDraweeView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<String> imageUrls;
    /**
     * This must be an Activity, because tapping a page casts it to Activity to finish the screen.
     */
    private Context context;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it undoes the add.
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String imageUrl = imageUrls.get(position);
        // Views are never reused; each instantiation builds and loads a new ZoomableDraweeView.
        ZoomableDraweeView imageView = new ZoomableDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoader.load(imageView, imageUrl);
        // A tap on any image closes the whole viewer.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison, valid because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
