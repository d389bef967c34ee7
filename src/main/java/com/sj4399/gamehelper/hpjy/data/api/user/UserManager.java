/*
 * Holds the signed-in user for the whole app as a lazily created singleton and drives login,
 * logout and profile changes. Login runs through the external login SDK, then UserApi.login, then
 * the forum avatar request. The outcome is posted as LoginStateEvent codes on RxBus: 10 success,
 * 11 failure, 12 logout, 13 no SDK result, and 20000 passed through. User, store info and ban
 * status live in fields backed by a DiskCache in the app files directory, and each getter reloads
 * a null field from that cache.
 */
package com.sj4399.gamehelper.hpjy.data.api.user;

import android.app.Activity;
import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.cache.DiskCache;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.local.prefs.AvatarConfig;
import com.sj4399.gamehelper.hpjy.data.local.prefs.VideoGuideConfig;
import com.sj4399.gamehelper.hpjy.data.model.UserAvatarEntity;
import com.sj4399.gamehelper.hpjy.data.model.UserBanPostEntity;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.forum.ForumResponseData;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.event.RefreshEvent;
import com.sj4399.gamehelper.hpjy.exception.ApiException;
import com.sj4399.gamehelper.hpjy.utils.CookieUtils;
import com.sj4399.gamehelper.hpjy.utils.PollingManager;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.terrariapeaid.extsdk.login.LoginCallback;
import com.sj4399.terrariapeaid.extsdk.login.LoginSdkProvider;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class UserManager {
    /**
     * The current user. Null means logged out, unless getUserEntity can reload it from the "uinfo"
     * cache entry.
     */
    private UserEntity userEntity;
    /**
     * In-memory store info. updateSex writes to this field directly, so it must already be loaded,
     * for example by getUserStoreInfo or refreshStoreInfo.
     */
    private UserStoreInfoEntity userStoreInfo;
    /**
     * A weak reference, so this process-wide singleton does not keep the login activity from being
     * collected.
     */
    private WeakReference<Activity> activityRef;
    private UserApi api;
    /**
     * Ban status, filled lazily from the "uinfo_ban" cache entry by getBanPost.
     */
    private UserBanPostEntity userBanPost;

    /**
     * Holder idiom: the JVM initialises Holder, and so builds the single instance, on the first
     * getInstance call. Class initialisation makes this thread-safe without explicit locks.
     */
    private static class Holder {
        public final static UserManager instance = new UserManager();
    }

    public static UserManager getInstance() {
        return Holder.instance;
    }

    private UserManager() {
        api = new UserApiImpl();
    }

    /**
     * Only forwards the context to the login SDK's init. The login method below calls into that
     * same SDK.
     */
    public void initLogin(Context context) {
        LoginSdkProvider.getInstance().init(context);
    }

    public void login(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        final Activity current = activityRef.get();
        // If the activity has already been collected, nothing is started and no LoginStateEvent is
        // posted.
        if (current == null) return;
        LoginSdkProvider.getInstance().login(current, new LoginCallback() {
            @Override
            public void onResult(Map<String, String> data) {
                if (data != null) {
                    //授权码
                    String code = data.get("auth_code");
                    //用户uid
                    String uid = data.get("uid");
                    //用于刷新accessToken
                    String refreshToken = data.get("refresh_token");
                    // A uid different from the stored one resets the per-user video guide state
                    // (watch count 0, first-dynamic flag false) before the server login starts.
                    if (!VideoGuideConfig.getInstance().getUserId().equals(uid)) {
                        VideoGuideConfig.getInstance().setUserId(uid);
                        VideoGuideConfig.getInstance().setTaskWatchVideoTimes(0);
                        VideoGuideConfig.getInstance().setTaskSendFirstDynamic(false);
                    }
                    loginWithToken(code, uid, refreshToken, current);
                } else {
                    // no login result
                    RxBus.getInstance().post(new LoginStateEvent(13));
                }
            }
        });
    }

    /**
     * @param code authcode
     */
    private void loginWithToken(String code, String uid, String refreshToken, Activity activity) {
        // Chain: server login, cache the returned user, fetch that user's forum avatar, then
        // report on the main thread through a subscriber that shows a login progress dialog. The
        // user is saved before the avatar request, so isLogin is already true even when the avatar
        // step later yields null and event 11 is posted.
        api.login(code, uid, refreshToken).map(new Func1<UserEntity, UserEntity>() {
            @Override
            public UserEntity call(UserEntity userEntity) {
                return saveEntity(userEntity);
            }

            public UserEntity saveEntity(UserEntity entity) {
                saveUserEntity(entity);
                return entity;
            }
        }).flatMap(new Func1<UserEntity, Observable<UserAvatarEntity>>() {

            @Override
            public Observable<UserAvatarEntity> call(UserEntity userEntity) {

                return fetchAvatar(userEntity);
            }

            private Observable<UserAvatarEntity> fetchAvatar(UserEntity entity) {
                if (entity != null) {
                    return DataServiceLocator.getForumApi().getAvatar(entity.userId, entity.accessToken).map(new Func1<ForumResponseData<UserAvatarEntity>, UserAvatarEntity>() {
                        @Override
                        public UserAvatarEntity call(ForumResponseData<UserAvatarEntity> responseData) {
                            // A missing response or result maps to null, which onLoginSuccess
                            // treats as a failed login.
                            if (responseData != null && responseData.result != null) {
                                return responseData.result;
                            }
                            return null;
                        }
                    }).compose(RxLifecycle.applySchedulers());
                }
                return null;
            }
        }).onErrorReturn(new Func1<Throwable, UserAvatarEntity>() {
            @Override
            public UserAvatarEntity call(Throwable throwable) {
                // An ApiException is rethrown so its server code reaches onError. Any other error
                // becomes a null avatar, so it reaches onSuccess and posts failure event 11 with
                // no message.
                if (throwable instanceof ApiException) {
                    throw (ApiException) throwable;
                }
                return null;
            }
        }).compose(RxLifecycle.<UserAvatarEntity>applySchedulers())
                .subscribe(new DialogSubscriber<UserAvatarEntity>(activity, ResourceUtil.getString(R.string.dlg_progress_login)) {
                    @Override
                    public void onSuccess(UserAvatarEntity avatarEntity) {
                        onLoginSuccess(avatarEntity);
                    }

                    public void onLoginSuccess(UserAvatarEntity avatarEntity) {
                        // Only a non-null avatar result counts as success. The avatar URL is saved
                        // as the avatar version only when the inner entity is present.
                        if (avatarEntity != null) {
                            if (avatarEntity.avatarEntity != null) {
                                AvatarConfig.getInstance().saveAvatarVersion(avatarEntity.avatarEntity.avatarUrl);
                            }
                            // The store refresh runs asynchronously; the success event and toast
                            // do not wait for it.
                            refreshStoreInfo(); //刷新金币数
                            // login succeeded
                            RxBus.getInstance().post(new LoginStateEvent(10));
                            ToastUtils.show(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.login_success));
                        } else {
                            // login failed
                            RxBus.getInstance().post(new LoginStateEvent(11));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Base handling runs first. Code 20002 then ends with no event, 20000 is
                        // forwarded with its message, and every other code becomes failure 11 with
                        // the message.
                        super.onError(code, msg);
                        Logger.log("UserManager", "error=" + code + "message=" + msg);
                        if (code == 20002) return;
                        if (code == 20000) {
                            RxBus.getInstance().post(new LoginStateEvent(20000, msg));
                        } else {
                            RxBus.getInstance().post(new LoginStateEvent(11, msg));
                        }
                    }
                });

    }

    public void refreshStoreInfo() {
        // Does nothing when no user is present in memory or cache.
        if (!UserManager.getInstance().isLogin()) return;
        fetchStoreInfo()
                .compose(RxLifecycle.<UserStoreInfoEntity>applySchedulers())
                .subscribe(new ResponseSubscriber<UserStoreInfoEntity>() {
                    @Override
                    public void onSuccess(UserStoreInfoEntity storeInfoEntity) {
                        handleStoreInfo(storeInfoEntity);
                    }

                    public void handleStoreInfo(UserStoreInfoEntity storeInfoEntity) {
                        Logger.log("UserManager", "UserStoreInfoEntity=" + storeInfoEntity.toString());
                        // Polling restarts with a period of 5 × 60 × 1000 = 300000 ms, which is
                        // five minutes. RefreshEvent then tells listeners the coin and store data
                        // changed.
                        PollingManager.getInstance().start(5 * 60 * 1000);
                        RxBus.getInstance().post(new RefreshEvent());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors are only logged; no event is posted and polling is not started.
                        Logger.log("UserManager", "UserStoronErroreInfoEntity=" + msg);
                    }
                });

    }


    /**
     * Nothing is sent until the caller subscribes. Sex lives in the store info rather than the
     * user entity, so a successful response updates userStoreInfo and rewrites "uinfo_store". A
     * failed response passes through unchanged.
     */
    public Observable<ResponseData> updateSex(final int sex) {
        return api.updateSex(sex).map(new Func1<ResponseData, ResponseData>() {
            @Override
            public ResponseData call(ResponseData responseData) {
                if (responseData.isSuccess()) {
                    userStoreInfo.sex = sex;
                    saveStoreInfo(userStoreInfo);
                }
                return responseData;
            }
        });
    }

    /**
     * On success the QQ number is written into the current user, and saveUserEntity re-caches it
     * with a lifetime recomputed from expiredTime.
     */
    public Observable<ResponseData> updateQq(final String qq) {
        return api.updateQq(qq).map(new Func1<ResponseData, ResponseData>() {
            @Override
            public ResponseData call(ResponseData responseData) {
                if (responseData.isSuccess()) {
                    userEntity.qq = qq;
                    saveUserEntity(userEntity);
                }
                return responseData;
            }
        });
    }

    /**
     * Works like updateQq but writes the new nickname into userName.
     */
    public Observable<ResponseData> updateNick(final String nick) {
        return api.updateNick(nick).map(new Func1<ResponseData, ResponseData>() {
            @Override
            public ResponseData call(ResponseData responseData) {
                if (responseData.isSuccess()) {
                    userEntity.userName = nick;
                    saveUserEntity(userEntity);
                }
                return responseData;
            }
        });
    }


    /**
     * Logs out: removes all three cache entries, clears cookies and stops polling. Each field is
     * nulled too, because the getters return a non-null field without checking the cache. Event 12
     * is posted last, so listeners already see the logged-out state.
     */
    public void clearUser() {
        if (getCache() != null) {
            getCache().remove("uinfo");
            getCache().remove("uinfo_store");
            getCache().remove("uinfo_ban");
        }
        CookieUtils.clear();
        PollingManager.getInstance().stop();
        userEntity = null;
        userStoreInfo = null;
        userBanPost = null;
        // logged out
        RxBus.getInstance().post(new LoginStateEvent(12));
    }

    /**
     * Logged in means a user is in memory or can be read from the "uinfo" cache entry.
     */
    public boolean isLogin() {
        return getUserEntity() != null;
    }

    /**
     * Returns true when a login had to be started; that login finishes asynchronously. Returns
     * false when a user was already present.
     */
    public boolean loginIfNeeded(Activity activity) {
        boolean needsLogin = false;
        if (!isLogin()) {
            login(activity);
            needsLogin = true;
        }
        return needsLogin;
    }


    /**
     * A null field triggers a cache read on every call until a value is found, and getCache opens
     * the cache directory each time.
     */
    public UserEntity getUserEntity() {
        if (userEntity == null) {
            DiskCache cache = getCache();
            if (cache != null) {
                userEntity = (UserEntity) cache.get("uinfo");
            }
        }
        return userEntity;
    }

    public boolean isCurrentUser(String userId) {
        // getUserEntity runs first so the field is loaded before userId is read. A null argument
        // gives false, because String.equals(null) is false.
        return (getUserEntity() != null) && userEntity.userId.equals(userId);
    }

    /**
     * Writes only the cache; callers keep the userStoreInfo field in step themselves.
     */
    public void saveStoreInfo(UserStoreInfoEntity userStoreInfo) {
        DiskCache cache = getCache();
        if (cache == null) return;
        cache.put("uinfo_store", userStoreInfo);
    }

    public void saveUserEntity(UserEntity userEntity) {
        // The field is set before the cache check, so the in-memory user is updated even when the
        // cache cannot be opened.
        this.userEntity = userEntity;
        long curTime = new Date().getTime();
        DiskCache cache = getCache();
        if (cache == null) return;
        // The lifetime is expiredTime, treated as seconds, minus now in milliseconds. For example,
        // expiredTime 1000 s with now at 400000 ms gives 600000 ms. The long result is capped at
        // Integer.MAX_VALUE before the int cast, so a distant expiry cannot wrap around.
        cache.put("uinfo", userEntity, (int) Math.min(Integer.MAX_VALUE, userEntity.expiredTime * 1000L - curTime));
    }

    /**
     * Opens the DiskCache in the ".user" folder under the app files directory on every call. Every
     * caller checks the result for null.
     */
    private DiskCache getCache() {
        return DiskCache.open(
                new File(HpjyApplication.getAppContext().getFilesDir(), ".user"));
    }

    public void saveBanPost(UserBanPostEntity userBanPostEntity) {
        if (getCache() == null) return;
        getCache().put("uinfo_ban", userBanPostEntity);
    }

    public UserBanPostEntity getBanPost() {
        // Loaded from the cache only when the field is empty.
        if (userBanPost == null) {
            if (getCache() == null) return null;
            userBanPost = (UserBanPostEntity) getCache().get("uinfo_ban");
        }
        return userBanPost;
    }

    public boolean isBanned() {
        // Banned only when a ban record exists and its status is 1. getBanPost runs first, so the
        // field is loaded before status is read.
        return getBanPost() != null && userBanPost.status == 1;
    }

    public UserStoreInfoEntity getUserStoreInfo() {
        // Lazy load, the same as getUserEntity; a missing cache leaves the field null.
        if ((userStoreInfo == null) && (getCache() != null)) {
            userStoreInfo = (UserStoreInfoEntity) getCache().get("uinfo_store");
        }
        return userStoreInfo;
    }

    /**
     * Caches the fetched store info in the field and on disk, and copies its coin count into the
     * user entity as a string before re-saving the user. An ApiException still reaches onError.
     * Other errors become a null emission, which refreshStoreInfo's onSuccess receives.
     */
    private Observable<UserStoreInfoEntity> fetchStoreInfo() {
        return api.getUserStoreInfo().map(new Func1<UserStoreInfoEntity, UserStoreInfoEntity>() {
            @Override
            public UserStoreInfoEntity call(UserStoreInfoEntity store) {
                return cacheStoreInfo(store);
            }

            private UserStoreInfoEntity cacheStoreInfo(UserStoreInfoEntity stor) {
                userStoreInfo = stor;
                userEntity.coin = String.valueOf(userStoreInfo.coin);
                saveUserEntity(userEntity);
                saveStoreInfo(stor);
                return stor;
            }
        }).onErrorReturn(new Func1<Throwable, UserStoreInfoEntity>() {
            @Override
            public UserStoreInfoEntity call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    throw (ApiException) throwable;
                }
                return null;
            }
        });
    }

}
