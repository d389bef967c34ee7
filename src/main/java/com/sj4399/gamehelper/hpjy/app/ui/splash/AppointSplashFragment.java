/*
 * Shows the downloaded splash image full-screen with a seconds countdown, then opens MainActivity
 * and finishes the host activity. loadSplashCache reads the splash JSON and image path from
 * FirstLaunchConfig, and the image is decoded at a sample size fitted to the display. The
 * SafeHandler timer, created in onCreate, reposts countdownTask each second. finishSplash ends the
 * splash and is reached from the last tick, a tap on the image or a tap on the skip area.
 */
package com.sj4399.gamehelper.hpjy.app.ui.splash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.SafeHandler;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.main.MainActivity;
import com.sj4399.gamehelper.hpjy.data.local.prefs.FirstLaunchConfig;
import com.sj4399.gamehelper.hpjy.data.model.splash.SplashEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

import java.lang.reflect.Field;

public class AppointSplashFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timer = new SafeHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run here, before onViewCreated, because loadSplashCache writes to
        // imageLayout and setCountdown writes to timeText.
        View v = inflater.inflate(R.layout.wzry_fragment_splash_appiont, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadSplashCache();
        timer.postDelayed(countdownTask, TIME_SHOW_ONE_SECOND);
    }

    private View imageLayout;
    private TextView timeText;
    private View skipLayout;

    private void bindViews(View v) {
        imageLayout = v.findViewById(R.id.framelayout_appiont_splash_img);
        timeText = (TextView) v.findViewById(R.id.text_appiont_splash_time_tv);
        skipLayout = v.findViewById(R.id.framelayout_appiont_splash_time);

        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the image also tracks the click. When the cached entity was parsed, it
                // then opens the entity's url through Routers, after MainActivity has already been
                // started.
                finishSplash();
                EventTracker.getInstance().trackSplashModule(getActivity(), "启动页的点击");
                if (splashEntity != null) {
                    Routers.open(getContext(), splashEntity.url);
                }
            }
        });
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSplash();
                EventTracker.getInstance().trackSplashModule(getActivity(), "启动页的跳过");
            }
        });
    }

    private static final String TAG = "AppointSplashFragment";
    private static final int TIME_SHOW_ONE_SECOND = 1000;
    /**
     * Seconds left on screen. It stays 0 if loadSplashCache fails before setCountdown, so the
     * first tick ends the splash.
     */
    public int countdown;
    private SplashEntity splashEntity;
    private SafeHandler timer;

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements first, then shows the value. With seconds 3, the screen shows
            // 3S, then 2S after one second, then 1S after two seconds; at that point countdown is
            // no longer above 1 and the splash finishes.
            --AppointSplashFragment.this.countdown;
            showCountdown(AppointSplashFragment.this.countdown);
            if (countdown <= 1) {
                finishSplash();
            } else {
                timer.postDelayed(countdownTask, TIME_SHOW_ONE_SECOND);
            }
        }
    };

    private void loadSplashCache() {
        // Any exception here, whether from parsing, decoding or a null entity, is logged and skips
        // the remaining steps, so countdown keeps its previous value.
        try {
            Gson gson = new Gson();
            splashEntity = gson.fromJson(FirstLaunchConfig.getInstance().getSplashData(), SplashEntity.class);

            imageLayout.setBackground(loadBackground(FirstLaunchConfig.getInstance().getSplashFileDir()));
            setCountdown(splashEntity.seconds);
        } catch (Exception e) {
            Logger.error(TAG, "解析启动页缓存json错误:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private Drawable loadBackground(String filePath) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int reqWidth = display.getWidth();
        int reqHeight = display.getHeight();
        int sampleSize;

        // The file is decoded twice: the first pass, with inJustDecodeBounds, only fills outWidth
        // and outHeight; the second decodes the pixels at the chosen sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        sampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inSampleSize = sampleSize;

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        return new BitmapDrawable(bitmap);
    }

    /**
     * Returns 1 unless the image exceeds the display in either dimension; otherwise it returns the
     * smaller of the two rounded ratios. For a 2160x3840 image on a 1080x1920 display both ratios
     * are 2, giving 2. For 1000x3000 the ratios round to 2 and 1, giving 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private void setCountdown(int delay) {
        // Values of 1 or less, including 0 and negatives, become 1.
        if (delay <= 1) {
            countdown = 1;
        } else {
            countdown = delay;
        }
        showCountdown(countdown);
    }

    private void showCountdown(int seconds) {
        timeText.setText(String.format("%dS", seconds));
    }

    private void finishSplash() {
        // Drops the pending tick and any other posted messages, so a later tick cannot call
        // finishSplash a second time.
        timer.removeCallbacks(countdownTask);
        timer.removeCallbacksAndMessages((Object) null);
        AppRouter.startActivity(getActivity(), MainActivity.class);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Clears the timer so that a pending tick cannot run after the fragment is destroyed.
        timer.removeCallbacksAndMessages((Object) null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The fragment library in the build keeps and then destroys the child fragment manager
        // itself; clearing its field here, as older support libraries needed, makes destroy fail.
        super.onDestroyView();
    }
}
