/*
 * Shows one image, loaded from the "url" string in the launching intent, in a zoomable photo view,
 * and tapping the photo closes the screen. When the URL is non-empty, a Fresco controller is built
 * for it, and a listener passes the decoded image's width and height to the view once the final
 * image is set. An empty or absent URL shows a short failure toast instead and loads nothing.
 */
package com.sj4399.gamehelper.hpjy.app.ui.web.preview;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.R;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ShowImageFromWebActivity extends Activity {
    PhotoDraweeView photoView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wzry_activity_web_image);
        url = getIntent().getStringExtra("url");
        photoView = (PhotoDraweeView) this.findViewById(R.id.pdv_webimage_view);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ShowImageFromWebActivity.this.finish();
            }
        });

        if (StringUtils.isNotEmpty((CharSequence) url)) {
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(url);
            // Passing the view's current controller lets the builder reuse it rather than always
            // creating a new one.
            controller.setOldController(photoView.getController());
            controller.setControllerListener(new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    handleImageSet(id, (ImageInfo) imageInfo, animatable);
                }

                public void handleImageSet(String id, final ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // No final image info means there is no size to apply, so the view keeps its
                    // current bounds.
                    if (imageInfo == null || photoView == null) {
                        return;
                    }
                    // The photo view needs the image's real pixel size to lay out and scale its
                    // content, for example 1080 by 720 for a landscape picture.
                    ShowImageFromWebActivity.this.photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });

            photoView.setController(controller.build());
        } else {
            Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
