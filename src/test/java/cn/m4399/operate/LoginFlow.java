package cn.m4399.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.m4399.common.util.ResourceUtils;
import cn.m4399.operate.controller.OpeHostActivity;

/** Test support: drives the SDK's pages as the device and the sign-in page would. */
public final class LoginFlow {

    private LoginFlow() {
    }

    /** Runs main-thread tasks until the condition holds (the SDK's requests answer on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The host activity the SDK started last, created and shown. */
    public static OpeHostActivity startedHost() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpeHostActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OpeHostActivity.class, started).setup().get();
    }

    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static Fragment page(FragmentActivity host) {
        return host.getSupportFragmentManager().findFragmentById(ResourceUtils.getViewId("fragment_container"));
    }

    public static WebView webView(Activity host) {
        return host.findViewById(ResourceUtils.getViewId("webview_base_page"));
    }

    /** Opens the page the web view was told to load (on the stand-in) and returns where it redirects. */
    public static String redirectOfLoadedPage(Activity host) throws Exception {
        String url = shadowOf(webView(host)).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return location;
    }

    /** Hands a navigation to the SDK's web view client, as the web view does when a page redirects. */
    public static void navigate(Activity host, String url) {
        WebView view = webView(host);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }
}
