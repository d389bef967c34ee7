// Stand-in for the Boxing picture picker library (not served by any registry): the picker screen.
// It asks the platform's picker (ACTION_GET_CONTENT, else ACTION_PICK) for images, copies each
// picked image into the app's cache so it has a file path and a size, hands a single image to the
// registered crop screen when the config asks for a crop, and returns the images already picked
// plus the new ones (up to the config's maximum) as its result.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing.utils.BoxingLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BoxingActivity extends FragmentActivity {
    private static final String TAG = "boxing_pick";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PickFragment fragment = new PickFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? extras : new Bundle());
            getSupportFragmentManager().beginTransaction().add(fragment, TAG).commit();
        }
    }

    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 1;
        private static final int REQUEST_CROP = 2;

        private ArrayList<BaseMedia> result;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            result = new ArrayList<>();
            if (getArguments().getInt(Boxing.EXTRA_MAX_COUNT, 1) > 1) {
                @SuppressWarnings("unchecked")
                ArrayList<BaseMedia> selected =
                        (ArrayList<BaseMedia>) getArguments().getSerializable(Boxing.EXTRA_SELECTED_MEDIA);
                if (selected != null) {
                    result.addAll(selected);
                }
            }
            if (savedInstanceState == null) {
                startPicker();
            }
        }

        /**
         * Unlike Boxing, whose picker screen shows the device's images in its own grid, this stub
         * leaves the choosing to the system's picker.
         */
        private void startPicker() {
            boolean multiple = getArguments().getInt(Boxing.EXTRA_MAX_COUNT, 1) > 1;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                try {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
                } catch (ActivityNotFoundException none) {
                    finish(Activity.RESULT_CANCELED, null);
                }
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CROP) {
                Uri cropped = BoxingCrop.getInstance().getCrop().onCropFinish(resultCode, data);
                if (resultCode != Activity.RESULT_OK || cropped == null || cropped.getPath() == null) {
                    finish(Activity.RESULT_CANCELED, null);
                    return;
                }
                result.clear();
                result.add(new BaseMedia(cropped.getPath(), new File(cropped.getPath()).length()));
                finish(Activity.RESULT_OK, result);
                return;
            }
            if (resultCode != Activity.RESULT_OK || data == null) {
                finish(Activity.RESULT_CANCELED, null);
                return;
            }
            int max = getArguments().getInt(Boxing.EXTRA_MAX_COUNT, 1);
            for (Uri uri : pickedUris(data)) {
                if (result.size() >= max) {
                    break;
                }
                BaseMedia media = toMedia(uri);
                if (media != null) {
                    result.add(media);
                }
            }
            Uri cropDestination = getArguments().getParcelable(Boxing.EXTRA_CROP_DESTINATION);
            IBoxingCrop crop = BoxingCrop.getInstance().getCrop();
            if (cropDestination != null && crop != null && result.size() == 1) {
                crop.onStartCrop(getActivity(), this, new BoxingCropOption(cropDestination),
                        result.get(0).getPath(), REQUEST_CROP);
                return;
            }
            finish(Activity.RESULT_OK, result);
        }

        private List<Uri> pickedUris(Intent data) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            return uris;
        }

        /** A file Uri keeps its path; any other is copied into the picker's cache directory. */
        private BaseMedia toMedia(Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return new BaseMedia(uri.getPath(), new File(uri.getPath()).length());
            }
            String dir = BoxingFileHelper.getCacheDir(getActivity());
            if (dir == null) {
                return null;
            }
            String extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(getActivity().getContentResolver().getType(uri));
            File file = new File(dir, System.nanoTime() + "." + (extension != null ? extension : "jpg"));
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                BoxingLog.d("copy " + uri + " failed: " + e);
                return null;
            }
            return new BaseMedia(file.getAbsolutePath(), file.length());
        }

        private void finish(int resultCode, ArrayList<BaseMedia> medias) {
            Intent data = null;
            if (medias != null) {
                data = new Intent().putExtra(Boxing.EXTRA_RESULT, medias);
            }
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }
}
