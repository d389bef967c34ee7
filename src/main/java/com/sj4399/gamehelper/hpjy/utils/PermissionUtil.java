/*
 * Checks, requests and summarizes the runtime permissions for reading and writing external storage
 * and for phone state, and opens the system settings page for this app. A request subscribes a
 * PermissionObserver to RxPermissions, which casts each emitted value to Boolean and passes it to
 * onResult. The callback overload adapts that result to a plain PermissionCallback. The summary
 * methods build strings by appending fixed tokens.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.sj4399.android.sword.tools.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PermissionUtil {
    /**
     * A fresh RxPermissions wrapper is built on each call, and the answer reflects only the
     * current grant state.
     */
    public static boolean isGranted(FragmentActivity activity, String permission) {
        return new RxPermissions(activity).isGranted(permission);
    }

    /**
     * Returns "write_read|" only when both storage permissions are granted. If either is missing
     * the result is the empty string, never a partial token.
     */
    public static String getStorageState(Activity activity) {
        String result = "";
        boolean hasWritePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
        boolean hasReadPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
        if (hasWritePermission && hasReadPermission) {
            result += "write_read|";
        }
        return result;
    }

    public static String getPhoneState(Activity activity) {
        String result = "";
        boolean hasPhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED;
        if (hasPhonePermission) {
            result += "phone";
        }
        return result;
    }

    /**
     * Combines the two checks above. Storage and phone give "write_read|phone", phone alone gives
     * "phone", storage alone gives "write_read|", and neither gives "".
     */
    public static String getPermissionSummary(Activity activity) {
        String result = "";
        boolean hasWritePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
        boolean hasReadPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
        if (hasWritePermission && hasReadPermission) {
            result += "write_read|";
        }
        boolean hasPhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED;
        if (hasPhonePermission) {
            result += "phone";
        }
        return result;
    }

    /**
     * Requests storage write, storage read and phone state together. RxPermissions emits a single
     * true only when all three are granted. A null callback means the result is dropped.
     */
    public static void requestPermissions(final FragmentActivity activity, final PermissionCallback callback) {
        requestPermissions(activity, new PermissionObserver() {
            @Override
            public void onResult(Boolean allGranted) {
                if (callback != null)
                    callback.onResult(allGranted);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .READ_PHONE_STATE);
    }

    /**
     * Errors from the request stream reach PermissionObserver.onError, which logs them rather than
     * rethrowing.
     */
    public static void requestPermissions(FragmentActivity activity, PermissionObserver observer, String... permissions) {
        new RxPermissions(activity)
                .request(permissions)
                .subscribe(observer);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Passing an AppCompatActivity picks this overload over the Context one. It returns quietly on
     * null and opens the screen in the caller's task.
     */
    public static void openAppSettings(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Starts the settings screen only if some activity can handle the intent, which avoids
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public static abstract class PermissionObserver implements Observer {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Object o) {
            // The cast expects the Boolean grant results that RxPermissions.request emits.
            dispatchResult((Boolean) o);
        }

        @Override
        public void onError(Throwable e) {
            Logger.error("PermissionUtil", "-onError-" + e);
        }

        @Override
        public void onComplete() {

        }

        public void dispatchResult(Boolean allGranted) {
            onResult(allGranted);
        }

        public abstract void onResult(Boolean allGranted);
    }

    public interface PermissionCallback {

        void onResult(boolean allGranted);

    }
}
