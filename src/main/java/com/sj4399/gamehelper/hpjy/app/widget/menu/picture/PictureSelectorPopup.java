/*
 * Popup offering camera, gallery and cancel actions for choosing a picture. Camera and gallery
 * taps are throttled, check or request a runtime permission, close the popup, and then start the
 * camera with request code 1024 or the Boxing single-image picker with cropping with request code
 * 2048. The results go to the host activity. The camera path stores its output file in photoFile,
 * and cropPhoto later sends that file to ClipImageActivity with request code 3072, so cropPhoto
 * must be called on the same instance that opened the camera.
 */
package com.sj4399.gamehelper.hpjy.app.widget.menu.picture;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing.utils.BoxingLog;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.service.InitializeService;
import com.sj4399.gamehelper.hpjy.app.ui.person.edit.ClipImageActivity;
import com.sj4399.gamehelper.hpjy.app.widget.menu.popup.BasePopup;
import com.sj4399.gamehelper.hpjy.utils.PermissionUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import rx.functions.Action1;

public class PictureSelectorPopup extends BasePopup {

  /**
   * These views come from contentView, which the BasePopup constructor inflated before these
   * initializers run.
   */
  TextView cameraView = contentView.findViewById(R.id.picture_popup_camera);
  TextView galleryView = contentView.findViewById(R.id.picture_popup_gallery);
  TextView cancelView = contentView.findViewById(R.id.picture_popup_cancel);
  /**
   * Set only by openCamera; while it is null, cropPhoto does nothing.
   */
  private File photoFile;

  public PictureSelectorPopup(View anchorView) {
    super(anchorView);
    bindClickListeners();
  }

  private void bindClickListeners() {
    RxViewUtil.throttleClick(cameraView, new Action1() {
      @Override
      public void call(Object o) {
        // The anchor view must belong to a FragmentActivity, or this cast throws
        // ClassCastException.
        FragmentActivity activity = (FragmentActivity) PictureSelectorPopup.this.context;
        requestCameraPermission(activity);
        // Dismissing right after the request is fine because the permission result arrives later
        // through the observer, which keeps its own reference to the activity.
        dismiss();
      }
    });
    RxViewUtil.throttleClick(galleryView, new Action1() {
      @Override
      public void call(Object o) {
        FragmentActivity activity = (FragmentActivity) PictureSelectorPopup.this.context;
        requestStoragePermission(activity);
        dismiss();
      }
    });
    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
  }

  private void requestCameraPermission(final FragmentActivity activity) {
    // If the permission is already granted the camera opens at once; otherwise it opens only after
    // the user grants it.
    if (PermissionUtil.isGranted(activity, Manifest.permission.CAMERA)) {
      openCamera(activity);
    } else {
      PermissionUtil.requestPermissions(activity, new PermissionUtil.PermissionObserver() {
        @Override public void onResult(Boolean isPermit) {
          if (!isPermit) {
            // On denial only a toast is shown and nothing is launched.
            ToastUtils.show(HpjyApplication.getAppContext(),
                R.string.not_permission_camera);
          } else {
            openCamera(activity);
          }
        }
      }, Manifest.permission.CAMERA);
    }
  }

  private void openCamera(Activity activity) {
    // Captured photos go to an "avatar" folder under the external DCIM directory.
    String dirPath = BoxingFileHelper.getExternalDCIM("avatar");
    try {
      // If the folder cannot be created, nothing is launched; both exceptions below are only
      // logged.
      if (BoxingFileHelper.createFile(dirPath)) {
        // The file name is the current time in milliseconds plus ".jpg", so each capture gets a
        // new file.
        photoFile = new File(dirPath, String.valueOf(System.currentTimeMillis()) + ".jpg");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Up to API 23 the output URI comes from getPhotoUri; on newer versions a MediaStore image
        // row carrying photoFile's path in its DATA column is inserted, and its content URI is
        // handed to the camera.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
          captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
              getPhotoUri(activity.getApplicationContext(), photoFile));
        } else {
          ContentValues values = new ContentValues(1);
          values.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
          Uri uri = activity.getContentResolver()
              .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
          captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        try {
          // Request code 1024 identifies the camera result; with no camera app the exception is
          // swallowed, nothing opens, and photoFile stays set.
          activity.startActivityForResult(captureIntent, 1024);
        } catch (ActivityNotFoundException ignore) {
        }
      }
    } catch (ExecutionException e) {
      BoxingLog.d("create file" + dirPath + " error.");
    } catch (InterruptedException e) {
      BoxingLog.d("create file" + dirPath + " error.");
    }
  }

  /**
   * From API 24 a FileProvider content URI is built with the authority package name plus
   * ".fileProvider", which has to match a provider declared for the app; older versions get a
   * plain file URI.
   */
  private Uri getPhotoUri(Context context, File photoFile) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Uri photoUri =
          FileProvider.getUriForFile(context,
              context.getApplicationContext().getPackageName() +".fileProvider",
              photoFile);
      return photoUri;
    } else {
      return Uri.fromFile(photoFile);
    }
  }

  private void requestStoragePermission(final FragmentActivity activity) {
    // Gallery access is gated on WRITE_EXTERNAL_STORAGE, with the same grant-or-toast flow as the
    // camera.
    if (PermissionUtil.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      openGallery(activity);
    } else {
      PermissionUtil.requestPermissions(activity, new PermissionUtil.PermissionObserver() {
        @Override public void onResult(Boolean isPermit) {
          if (!isPermit) {
            ToastUtils.show(HpjyApplication.getAppContext(),
                R.string.not_permission_store);
          } else {
            openGallery(activity);
          }
        }
      }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
  }

  private void openGallery(Activity activity) {
    InitializeService.initSdkCallbacks();
    String directory = BoxingFileHelper.getCacheDir(activity);
    // With no usable cache directory a toast is shown and the picker is not started.
    if (TextUtils.isEmpty(directory)) {
      ToastUtils.show(HpjyApplication.getAppContext(), R.string.boxing_storage_deny);
      return;
    }
    // The crop result goes to a file URI in the cache directory named after the current
    // milliseconds; Locale.US keeps the digits ASCII.
    Uri uri = new Uri.Builder()
        .scheme("file")
        .appendPath(directory)
        .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
        .build();
    // Single-image mode with cropping into that URI, and a color placeholder while thumbnails
    // load.
    BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
        .withCropOption(new BoxingCropOption(uri))
        .withMediaPlaceHolderRes(R.color.color_img_default);
    // Request code 2048 identifies the picker result in the host activity.
    Boxing.of(config)
        .withIntent(activity, BoxingActivity.class)
        .start(activity, 2048);
  }

  /**
   * 截图
   */
  public void cropPhoto(Activity activity) {
    // Returns quietly if the camera was never opened or no file was written, for example when the
    // capture was cancelled.
    if (photoFile == null || !photoFile.exists()) {
      return;
    }
    Intent intent = new Intent();
    intent.setClass(activity, ClipImageActivity.class);
    intent.setData(Uri.fromFile(photoFile));
    // Request code 3072 identifies the crop result.
    activity.startActivityForResult(intent, 3072);
  }

  @Override protected int getLayoutId() {
    return R.layout.wzry_popup_picture_selector;
  }
}
