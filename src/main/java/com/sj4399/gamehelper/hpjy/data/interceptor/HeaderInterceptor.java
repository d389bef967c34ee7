/*
 * Rebuilds the header set of every outgoing request. The new set holds a Cookie made from the
 * logged-in user, a User-Agent, and version, channel and device identifiers. The identifiers are
 * looked up on first use and cached in the instance. After each response, its Date header is
 * parsed into HpjyApplication.appStartTime. If that fails, the time this interceptor was created
 * is used instead.
 */
package com.sj4399.gamehelper.hpjy.data.interceptor;

import android.text.TextUtils;

import com.sj4399.android.sword.tools.VersionUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.navigation.AppEnv;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.DeviceIdHelper;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * An empty value means not yet looked up. intercept fills these on first need and reuses them,
     * and a lookup that returns empty is tried again on the next request.
     */
    private String appChannel = "";
    private String appVersion = "";
    private String deviceId = "";
    /**
     * The creation time, sent in APP-HPJY and used as the fallback server time.
     */
    private Date initTime;

    public HeaderInterceptor() {
        initTime = new Date();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();

        // 设置http的header参数
        Headers.Builder headers = new Headers.Builder();

        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            // Added only when a user is present. The values are joined with ";" and no spaces,
            // e.g. auth=T;authExpire=E;userId=U.
            headers.add("Cookie",
                    "auth=" + userEntity.appToken + ";authExpire=" + userEntity.expiredTime +
                            ";userId=" + userEntity.userId);
        }

        headers.add("User-Agent", AppEnv.UserAgent.getUserAgent());

        if (TextUtils.isEmpty(appVersion)) {
            appVersion = VersionUtils.getVersionName(HpjyApplication.getAppContext());
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdHelper.getInstance().getDeviceId();
        }
        if (TextUtils.isEmpty(appChannel)) {
            appChannel = AppUtils.getChannel();
        }

        // The value is pipe-separated: version, a fixed 1, channel, device id, and creation time
        // in epoch milliseconds, e.g. 2.0|1|chan|dev|T.
        headers.add("APP-HPJY", appVersion + "|1|" + appChannel + "|" + deviceId + "|" + initTime.getTime());
        headers.add("device", deviceId);
        // The value is "0" when AppUtils reports a virtual machine and "1" otherwise.
        headers.add("Device-Type", AppUtils.isVirtualMachine() ? "0" : "1");
        headers.add("AppChannel", appChannel);
        headers.add("AppVersion", appVersion);

        // headers() replaces the request's whole header set, so any header the caller or an
        // earlier interceptor set is not sent.
        Response response = chain.proceed(request.newBuilder()
                .headers(headers.build()).build());
        syncServerTime(response);
        return response;
    }

    /**
     * A missing Date header throws on get(0) of the empty list, and an unparseable value throws
     * from HttpDateParser. Both are caught and fall back to initTime, so appStartTime is set after
     * every response.
     */
    private void syncServerTime(Response response) {
        List<String> timeList = response.headers("Date");
        try {
            HpjyApplication.appStartTime = HttpDateParser.parseHttpDate(timeList.get(0));
            Logger.log("HeaderInterceptor", "okhttp:" + HpjyApplication.appStartTime);
        } catch (Exception e) {
            Logger.error("HeaderInterceptor", "okhttp:" + e.getMessage());
            HpjyApplication.appStartTime = initTime.getTime();
        }
    }
}
