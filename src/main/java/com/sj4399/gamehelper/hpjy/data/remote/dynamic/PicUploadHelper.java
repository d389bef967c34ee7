/*
 * Turns text fields and local picture paths into a multipart form builder for upload. The text
 * fields are added first. Each path then becomes a file, is compressed when it is a large non-GIF,
 * and is added as a pic[] part. The returned Observable emits the builder once and then completes.
 */
package com.sj4399.gamehelper.hpjy.data.remote.dynamic;

import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.remote.repository.util.MimeTypeResolver;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PicUploadHelper {
    public static Observable<MultipartBody.Builder> buildPicParts(final Map<String, String> params, final List<String> paths) {
        return Observable.create(new Observable.OnSubscribe<MultipartBody.Builder>() {
            @Override
            public void call(final Subscriber<? super MultipartBody.Builder> subscriber) {
                final MultipartBody.Builder builder = new MultipartBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                // With an empty path list no pic[] parts are added, and only the text fields go
                // into the form.
                Observable.from(paths)
                        .flatMap(new Func1<String, Observable<File>>() {
                            @Override
                            public Observable<File> call(final String s) {
                                final File file = new File(s);
                                // Non-GIF images larger than 300 KB are compressed before upload
                                if (!MimeTypeResolver.getMimeType(file.getAbsolutePath()).contains("gif") &&
                                        file.length() > 300 * 1024) {
                                    // Example: a 500 KB PNG is 512000 bytes, above 300 * 1024 =
                                    // 307200, so it goes through the compressor at level 3; a 500
                                    // KB GIF skips this branch.
                                    return com.sj4399.android.sword.tools.compress.ImageCompressor.with(HpjyApplication.getAppContext())
                                            .load(file)
                                            .setLevel(3)
                                            .asObservable();
                                } else {
                                    // Small files and GIFs are wrapped in a one-item Observable,
                                    // so both branches feed the same flatMap.
                                    return Observable.create(new Observable.OnSubscribe<File>() {
                                        @Override
                                        public void call(Subscriber<? super File> subscriber) {
                                            subscriber.onNext(file);
                                            subscriber.onCompleted();
                                        }
                                    });
                                }
                            }
                        })
                        .forEach(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                // The media type comes from the MIME type of the file actually
                                // emitted, which may be the compressor's output rather than the
                                // original path.
                                RequestBody requestBody =
                                        RequestBody.create(MediaType.parse(MimeTypeResolver.getMimeType(file.getAbsolutePath())), file);
                                // Every picture uses the same pic[] field name, and its absolute
                                // path becomes the part's file name.
                                builder.addFormDataPart("pic[]", file.getAbsolutePath(), requestBody);
                            }
                        });
                // FORM gives the body the multipart/form-data type before the builder is handed
                // on.
                builder.setType(MultipartBody.FORM);
                subscriber.onNext(builder);
                subscriber.onCompleted();
            }
        });
    }
}
