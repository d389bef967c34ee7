/*
 * Full-screen pager for browsing a list of picture URLs, opened at a given index, with a "n /
 * total" counter and an optional save button. onCreate reads viewPager and picUrls only after
 * super.onCreate returns, so by then the views must be bound and initArguments must have filled
 * the list, start position and local flag. The position field follows the pager so that saving
 * downloads the picture on screen. Saving asks for storage write permission when it is not held,
 * downloads into the DCIM folder and asks the media scanner to index the new file.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game.picturepreview;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.PermissionUtil;

import java.io.File;
import java.util.ArrayList;

public class PicturePreviewActivity extends BaseAppCompatActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.text_total_num)
    TextView mNumText;

    @BindView(R.id.text_save_button)
    TextView mSaveBtn;

    /**
     * Set once from picUrls.size() in onCreate and used as the denominator of the counter.
     */
    private int totalCount;
    private PicturePreviewAdapter adapter;
    private ArrayList<String> picUrls;
    /**
     * Index of the page on screen: it starts from the "position" argument, changes on each page
     * selection, and saveImage reads it to pick the URL.
     */
    private int position;
    /**
     * When true the save button is hidden, so local pictures can only be viewed.
     */
    private boolean isLocal;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_pic_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate so the window is full-screen from its
        // first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        adapter = new PicturePreviewAdapter(this, picUrls);
        viewPager.setAdapter(adapter);
        // Opens at the requested index; for example position 2 in a list of 5 shows the third
        // picture.
        viewPager.setCurrentItem(position);
        // totalCount has to be set before formatPageNumber is first called below, or the first
        // counter would read "/ 0".
        totalCount = picUrls.size();
        if (isLocal) {
            mSaveBtn.setVisibility(View.GONE);
        } else {
            mSaveBtn.setVisibility(View.VISIBLE);
        }
        // Initial counter text; position 2 with 5 pictures gives "3 / 5".
        mNumText.setText(formatPageNumber(position));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping the field in step with the pager makes saveImage download the picture
                // now shown rather than the one the screen opened on.
                PicturePreviewActivity.this.position = position;
                mNumText.setText(formatPageNumber(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves at once when write permission is already held; otherwise it asks, and it
                // saves only if the user grants it, so a denial does nothing.
                if (PermissionUtil.isGranted(PicturePreviewActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    saveImage();
                } else {
                    PermissionUtil.requestPermissions(PicturePreviewActivity.this,
                            new PermissionUtil.PermissionObserver() {
                                @Override
                                public void onResult(Boolean allow) {
                                    if (allow) {
                                        saveImage();
                                    }
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
    }

    private void saveImage() {
        // The target is the DCIM folder at the root of external storage, created when it does not
        // yet exist.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM");
        if (!file.exists()) {
            file.mkdir();
        }
        // Downloads the URL at the current position into that folder; both outcomes post their UI
        // work through runOnUiThread, so the broadcast and toasts run on the main thread whichever
        // thread the loader calls back on.
        ImageLoader.download(this, picUrls.get(position), file.getAbsoluteFile(),
                new ImageLoader.SaveCallback() {
                    @Override
                    public void onSuccess(final File file) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The scan request lets gallery apps find the saved file without
                                // waiting for a full media rescan.
                                Intent intent =
                                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                                sendBroadcast(intent);
                                ToastUtils.show(PicturePreviewActivity.this, R.string.dynamic_image_save_success);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(PicturePreviewActivity.this, R.string.dynamic_image_save_fail);
                            }
                        });
                    }

                    @Override
                    public void onProgress(float ratio) {
                    }
                });
    }

    /**
     * Turns the zero-based index into a one-based label: current 0 with 4 pictures gives "1 / 4".
     */
    private String formatPageNumber(int current) {
        int pageCount = current + 1;
        return pageCount + " / " + totalCount;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean shouldInitData() {
        // Returns false, and initData is empty, because everything this screen shows arrives
        // through the arguments.
        return false;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // A null bundle leaves every field at its default; with a bundle, a missing position
        // becomes 0, a missing local flag becomes false and a missing list becomes null.
        if (arguments != null) {
            position = arguments.getInt("position", 0);
            picUrls = (ArrayList<String>) arguments.getSerializable("picUrlList");
            isLocal = arguments.getBoolean("picture_local", false);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

}
