/*
 * Fetches splash data from the splash API and caches it in FirstLaunchConfig for later launches:
 * the entity as JSON, and the icon downloaded to app storage with its absolute path. An empty path
 * makes SplashActivity go straight to MainActivity. It is written on an API error, on an entity
 * without an icon and on a failed download. A non-empty path makes SplashActivity show
 * AppointSplashFragment, which reads both values.
 */
package com.sj4399.gamehelper.hpjy.app.ui.splash;

import com.google.gson.Gson;
import com.sj4399.android.sword.tools.StorageUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.local.prefs.FirstLaunchConfig;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.model.splash.SplashEntity;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

import java.io.File;

public class SplashPresenter extends SplashContract.Presenter {

    @Override
    public void refresh() {
        DataServiceLocator.getSplashApi().getSplash()
                .compose(ApiResultTransformer.apiResultTransformer())
                .subscribe(new ResponseSubscriber<SplashEntity>() {
                    @Override
                    public void onSuccess(SplashEntity data) {
                        cacheSplashEntity(data);
                    }

                    public void cacheSplashEntity(SplashEntity splashEntity) {
                        // A null entity leaves both values cached by earlier fetches untouched.
                        if (splashEntity == null) {
                            return;
                        }
                        Logger.log("responseData", splashEntity.toString());
                        if (splashEntity.icon == null || splashEntity.icon.isEmpty()) {
                            // Without an icon only the path is cleared; the stored JSON keeps its
                            // earlier value.
                            FirstLaunchConfig.getInstance().setSplashFileDir("");
                        } else {
                            // The download is asynchronous. The data is saved now and the path
                            // only on completion, so a failed download clears the path.
                            cacheIcon(splashEntity.icon);
                            Gson gson = new Gson();
                            FirstLaunchConfig.getInstance().setSplashData(gson.toJson(splashEntity));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        FirstLaunchConfig.getInstance().setSplashFileDir("");
                    }
                });
    }

    private void cacheIcon(String iconUrl) {
        // The icon goes into the app storage directory from StorageUtils.
        File dir = StorageUtils.getStorageDir(HpjyApplication.getAppContext());
        // mkdir creates only the last directory level, and its result is not checked.
        if (!dir.exists()) {
            dir.mkdir();
        }
        ImageLoader.download(HpjyApplication.getAppContext(), iconUrl, dir, new ImageLoader.SaveCallback() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onSuccess(File file) {
                FirstLaunchConfig.getInstance().setSplashFileDir(file.getAbsolutePath());
            }

            @Override
            public void onFailure() {
                FirstLaunchConfig.getInstance().setSplashFileDir("");
            }
        });
    }
}
