/*
 * Tests WebActivity opened through the activity router, with a StandInServer installed as proxy
 * for network traffic. open() routes a link and builds the activity from the intent the router
 * started. call() invokes the bridge object the page registers as "android", the same way page
 * script would. The tests cover the title and URL a route loads, the bridge's login, clipboard and
 * navigation methods, and a download whose answer arrives later as a JavaScript callback.
 */
package com.sj4399.gamehelper.hpjy.app.ui.web;

import static com.sj4399.gamehelper.hpjy.app.NewswebTests.await;
import static com.sj4399.gamehelper.hpjy.app.NewswebTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.service.WebDlService;
import com.sj4399.gamehelper.hpjy.app.ui.news.detail.NewsDetailActivity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.navigation.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import standin.StandInServer;
import standin.StandIns;

/** J21: route "web" opens a page with its title; the page reaches the app through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Robolectric application shared by the routing, clipboard and package-manager checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.start(0).useAsProxy();
    }

    @After
    public void stopStandIn() throws Exception {
        // Login state lives in the UserManager singleton, so it is cleared here or the next test
        // would start logged in.
        UserManager.getInstance().clearUser();
        server.stop();
    }

    /**
     * The assertion fails when no route matches the link. The intent the router started is then
     * replayed into Robolectric, and setup() takes the activity through create, start and resume.
     */
    static WebActivity open(Application app, String route) {
        assertTrue(Routers.open(app, route));
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, started).setup().get();
    }

    /**
     * Finds the public call(String, String, String) method on the bridge by reflection and invokes
     * it. setAccessible lets the call go through even when the bridge's class is not public.
     * Idling the main looper afterwards runs any work the bridge posted, such as starting an
     * activity or a service, before the caller checks it. The return value is the bridge's
     * synchronous answer.
     */
    private static String call(WebView page, String method, String args, String callback) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        String answer = (String) call.invoke(bridge, method, args, callback);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void aRulesLinkOpensItsPageUnderItsTitle() {
        // A rules route must give the title bar its title and load its page URL, including the
        // tab=1 query.
        WebActivity activity = open(app, Constants.RuleUrls.ruleUrlTab1);
        TitleBar titleBar = activity.findViewById(R.id.toolbar);
        assertEquals("规则", titleBar.getTitleTextView().getText().toString());
        assertEquals("http://rules.example/static/common/1_rule.html?tab=1",
                shadowOf(activity.webFragment.webView).getLastLoadedUrl());
    }

    @Test
    public void thePageAsksForTheUserCopiesTextAndOpensAppScreens() throws Exception {
        WebView page = open(app, "hpjy4399://web?title=活动&url=http://app.example/event.html").webFragment.webView;
        // Other apps can't open a page of their own with the bridge.
        assertFalse(app.getPackageManager().getActivityInfo(new ComponentName(app, WebActivity.class), 0).exported);
        // The bridge answers login state as the strings "false" and "true", not as booleans.
        assertEquals("false", call(page, "isLogin", "{}", null));
        login(server, "7401", "玩家");
        assertEquals("true", call(page, "isLogin", "{}", null));
        // User info is pipe-separated: uid, name, token, then further fields that are not checked.
        assertTrue(call(page, "getUserInfo", "{}", null).startsWith("7401|玩家|token-7401|"));

        // Arguments are JSON; copyText copies the value of "data".
        call(page, "copyText", "{\"data\":\"HPJY-2024\"}", null);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HPJY-2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The "data" value is a route without scheme. It must resolve to NewsDetailActivity, and
        // its id query parameter must become the "id" extra.
        call(page, "openActivity", "{\"data\":\"news/detail?type=2&id=201&fid=5201\"}", null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertEquals("201", opened.getStringExtra("id"));
    }

    @Test
    public void aDownloadThePageAsksForIsAnsweredLaterAndRunsInTheDownloadService() throws Exception {
        WebView page = open(app, "hpjy4399://web?url=http://app.example/game.html").webFragment.webView;
        // "onStatus" names the page function that receives the answer. The answer is not returned
        // from the call but loaded later as a "javascript:onStatus(...)" URL, so the test polls
        // for it.
        call(page, "initDownload", "{\"downloadUrl\":\"http://dl.example/game.apk\",\"packageName\":\"com.example.game\","
                + "\"versionCode\":3}", "onStatus");
        await(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:onStatus("));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("status"));

        // Uses the same callback name. Starting the download must start WebDlService carrying the
        // download URL, and an int under the extra key "staus", which is spelled that way here.
        call(page, "startDownload", "{}", "onStatus");
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WebDlService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://dl.example/game.apk", service.getStringExtra("download_url"));
        assertEquals(8000000, service.getIntExtra("staus", 0));
    }
}
