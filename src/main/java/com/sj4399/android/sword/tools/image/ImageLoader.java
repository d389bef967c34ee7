package com.sj4399.android.sword.tools.image;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image loading on Fresco: network or file urls and drawable resources into SimpleDraweeViews,
 * the pipeline's caches, and saving an image to a folder.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Sets Fresco up once; later calls do nothing. Fetched bytes are pooled in Java buffers: the
     * native pool needs Fresco's native library, and where it cannot load a fetch never ends.
     */
    public static void init(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context.getApplicationContext(), ImagePipelineConfig.newBuilder(context.getApplicationContext())
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        }
    }

    public static void load(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    /**
     * Decodes the image down to about width x height pixels before it is shown.
     */
    public static void load(SimpleDraweeView view, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((String) null);
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }

    /**
     * The image blurred with the given radius (used for blurred backgrounds).
     */
    public static void loadImage(SimpleDraweeView view, Uri uri, int blurRadius) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(new BlurPostProcessor(blurRadius, view.getContext()))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }

    /**
     * The view is given the width; once the image is known its height follows the image's
     * aspect ratio.
     */
    public static void loadImageWithWidth(final SimpleDraweeView view, String url, final int width) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                        if (info == null || info.getWidth() == 0) {
                            return;
                        }
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.width = width;
                        params.height = width * info.getHeight() / info.getWidth();
                        view.setLayoutParams(params);
                    }
                })
                .build();
        view.setController(controller);
    }

    public static void loadResource(Context context, SimpleDraweeView view, int drawableRes) {
        view.setImageURI(UriUtil.getUriForResourceId(drawableRes), context);
    }

    /**
     * The file:// uri of a local path.
     */
    public static Uri toFileUri(String path) {
        return Uri.fromFile(new File(path));
    }

    public static void evictFromCache(String url) {
        if (!TextUtils.isEmpty(url)) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(url));
        }
    }

    /**
     * Bytes held by the pipeline's main disk cache.
     */
    public static long getCacheSize() {
        return Math.max(0, Fresco.getImagePipelineFactory().getMainFileCache().getSize());
    }

    /**
     * Empties the memory and disk caches.
     */
    public static void clear() {
        Fresco.getImagePipeline().clearCaches();
    }

    /**
     * Fetches the image at url and writes its encoded bytes to a file in dir named after the
     * url's last path segment. Callbacks run on the fetching thread, not the main thread.
     */
    public static void download(Context context, String url, final File dir, final SaveCallback callback) {
        final Uri uri = Uri.parse(url);
        ImageRequest request = ImageRequest.fromUri(uri);
        DataSource<CloseableReference<PooledByteBuffer>> source =
                Fresco.getImagePipeline().fetchEncodedImage(request, context);
        source.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                if (!dataSource.isFinished()) {
                    return;
                }
                CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
                if (ref == null) {
                    callback.onFailure();
                    return;
                }
                String name = uri.getLastPathSegment();
                if (TextUtils.isEmpty(name)) {
                    name = String.valueOf(uri.toString().hashCode());
                }
                File file = new File(dir, name);
                try {
                    writeTo(new PooledByteBufferInputStream(ref.get()), file);
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onFailure();
                } finally {
                    CloseableReference.closeSafely(ref);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                callback.onFailure();
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                callback.onProgress(dataSource.getProgress());
            }
        }, CallerThreadExecutor.getInstance());
    }

    private static void writeTo(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    public interface SaveCallback {
        void onSuccess(File file);

        void onFailure();

        void onProgress(float progress);
    }
}
