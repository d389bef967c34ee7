/*
 * Shows the image whose Uri arrives as the launching intent's data in a crop view, and lets the
 * user save the cropped area. On a throttled tap of the choose button, the crop is written as a
 * JPEG into the app cache directory. The file's Uri is returned to the caller with RESULT_OK, and
 * the activity finishes.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.widget.clipimg.ClipViewLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import rx.functions.Action1;

public class ClipImageActivity extends BaseAppCompatActivity {
    /**
     * Both views are assigned by ClipImageActivity_ViewBinding, which throws if either id is
     * missing from the layout.
     */
    @BindView(R.id.cvl_clipimage_layout)
    ClipViewLayout clipViewLayout;
    @BindView(R.id.btn_choose)
    TextView btnChoose;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_clipimage;
    }

    @Override
    protected void initArguments(Bundle argument) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Returning false together with the empty initData means this screen loads nothing beyond the
     * intent's image.
     */
    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("裁切");
        // The intent's data Uri is handed to the crop view as is, without a null check on the Uri
        // itself.
        if (getIntent() != null) {
            clipViewLayout.setImageSrc(getIntent().getData());
        }
        RxViewUtil.throttleClick(btnChoose, new Action1<Object>() {
            @Override
            public void call(Object o) {
                saveCroppedImage();
            }
        });
    }


    /**
     * When clip returns null, the method logs and returns, so the activity stays open and no
     * result is set.
     */
    private void saveCroppedImage() {
        Bitmap zoomedCropBitmap = clipViewLayout.clip();
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        // The name uses the current time in milliseconds, so a value of 123 gives
        // "cropped_123.jpg" in getCacheDir.
        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped_"
                + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                // If the output stream cannot be opened, the error is logged and the method
                // returns before setResult, so the caller gets no data. The finally block still
                // runs first.
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // JPEG quality 90 out of 100. If openOutputStream yields null, nothing is
                    // written, but the Uri is still returned below.
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        // A failure while closing is only printed; the result is still delivered
                        // afterwards.
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The result is set only after the stream is closed, so the caller reads a finished
            // file.
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    }
}
