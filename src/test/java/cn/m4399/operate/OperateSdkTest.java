/*
 * Robolectric tests of the login SDK that LoginSdkProvider wraps. Each test starts a StandIns
 * server to answer the SDK's requests, initialises the SDK and waits for its server config. It
 * then drives a login through LoginFlow and checks the AuthResult codes: 0 web login, 1 register,
 * 2 game box (the codes LoginSdkProvider turns into data), and a separate code for backing out.
 */
package cn.m4399.operate;

import static cn.m4399.operate.LoginFlow.await;
import static cn.m4399.operate.LoginFlow.caller;
import static cn.m4399.operate.LoginFlow.navigate;
import static cn.m4399.operate.LoginFlow.page;
import static cn.m4399.operate.LoginFlow.redirectOfLoadedPage;
import static cn.m4399.operate.LoginFlow.startedHost;
import static cn.m4399.operate.LoginFlow.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import cn.m4399.common.model.AuthResult;
import cn.m4399.common.util.ResourceUtils;
import cn.m4399.operate.controller.LaunchSchema;
import cn.m4399.operate.controller.OpeHostActivity;
import cn.m4399.operate.controller.login.GboxOauthFragment;
import cn.m4399.operate.controller.login.NetworkErrorFragment;
import cn.m4399.operate.controller.login.WebLoginFragment;
import cn.m4399.operate.controller.login.WebRegisterFragment;
import cn.m4399.operate.core.SdkContext;
import standin.StandInServer;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OperateSdkTest {
    /**
     * A navigation to this address ends a web login; the server's redirect is checked to start
     * with it.
     */
    private static final String REDIRECT = "https://app.example/login/callback";

    /**
     * init and login both get results::add. The register test calls no login, so its result can
     * only arrive through init's listener.
     */
    private final List<AuthResult> results = new ArrayList<>();
    private StandInServer server;

    @Before
    public void initSdk() throws Exception {
        server = StandIns.start(0).useAsProxy();
        // SdkContext is a singleton that outlives each test, so the flag is cleared first;
        // otherwise the await could pass on an earlier test's config.
        SdkContext.getInstance().getServerConfig().setReady(false);
        LoginConfig config = new LoginConfig.Builder().setOrientation(1).setClientId("client-7")
                .setRedirectUri(REDIRECT).build();
        OperateSdk.getInstance().init(RuntimeEnvironment.getApplication(), config, results::add);
        // await idles the main looper up to 3000 times with 10 ms sleeps, about 30 seconds, before
        // failing.
        await(() -> SdkContext.getInstance().getServerConfig().isReady());
    }

    @After
    public void stopStandIn() throws Exception {
        server.stop();
    }

    @Test
    public void initFetchesConfigAndKeepsItsLoginUrl() {
        // The login URL is kept as a template whose four %s take the client id, redirect, response
        // type and auth action.
        assertEquals("https://auth.example/oauth2/authorize.do?client_id=%s&redirect_uri=%s&response_type=%s&auth_action=%s",
                SdkContext.getInstance().getServerConfig().getLoginUrl());
    }

    @Test
    public void webLoginRedirectWithCodeGivesResult0() throws Exception {
        OperateSdk.getInstance().login(caller(), results::add);
        OpeHostActivity host = startedHost();
        assertTrue(page(host) instanceof WebLoginFragment);
        // The page URL is fetched without following redirects; the 302's Location must point back
        // to REDIRECT with a code parameter.
        String redirect = redirectOfLoadedPage(host);
        assertTrue(redirect.startsWith(REDIRECT + "?code="));

        // Giving that redirect to the web view client ends the login with exactly one result: code
        // 0, the URL's code as auth code, and the host finishing.
        navigate(host, redirect);
        assertEquals(1, results.size());
        assertEquals(0, results.get(0).getCode());
        assertEquals(Uri.parse(redirect).getQueryParameter("code"), results.get(0).getAuthCode());
        assertTrue(host.isFinishing());
    }

    @Test
    public void registerPageGivesResult1() throws Exception {
        // A LaunchSchema built with 3 opens the register page directly, and the loaded URL carries
        // auth_action=REGISTER.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpeHostActivity.class)
                .putExtra("schema", new LaunchSchema(3));
        OpeHostActivity host = Robolectric.buildActivity(OpeHostActivity.class, intent).setup().get();
        assertTrue(page(host) instanceof WebRegisterFragment);
        assertTrue(shadowOf(webView(host)).getLastLoadedUrl().contains("auth_action=REGISTER"));

        String redirect = redirectOfLoadedPage(host);
        navigate(host, redirect);
        assertEquals(1, results.get(0).getCode());
        assertEquals(Uri.parse(redirect).getQueryParameter("code"), results.get(0).getAuthCode());
    }

    @Test
    public void gameBoxAuthorizesWhenInstalled() {
        ResolveInfo gameBox = new ResolveInfo();
        gameBox.activityInfo = new ActivityInfo();
        gameBox.activityInfo.packageName = "box.example";
        gameBox.activityInfo.name = "box.example.OauthActivity";
        // An activity that resolves the OAUTH action makes the SDK open the game-box page instead
        // of the web login.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("com.m4399.gamecenter.action.OAUTH"), gameBox);

        OperateSdk.getInstance().login(caller(), results::add);
        OpeHostActivity host = startedHost();
        assertTrue(page(host) instanceof GboxOauthFragment);
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("client-7", asked.getStringExtra("client_id"));

        // A RESULT_OK answer with uid and refresh_token is enough for code 2; no auth code is
        // given.
        shadowOf(host).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("uid", "1001").putExtra("refresh_token", "rt-1"));
        assertEquals(2, results.get(0).getCode());
        assertEquals("1001", results.get(0).getUid());
        assertEquals("rt-1", results.get(0).getRefreshToken());
    }

    @Test
    public void withoutNetworkErrorPageRetryFetchesConfigAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the SDK opens NetworkErrorFragment instead of the login page.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OperateSdk.getInstance().login(caller(), results::add);
        final OpeHostActivity host = startedHost();
        assertTrue(page(host) instanceof NetworkErrorFragment);

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The flag is cleared before the retry click, so the later isReady check shows the retry
        // fetched the config again.
        SdkContext.getInstance().getServerConfig().setReady(false);
        host.findViewById(ResourceUtils.getViewId("webview_network_error")).performClick();
        await(() -> page(host) instanceof WebLoginFragment);
        assertTrue(SdkContext.getInstance().getServerConfig().isReady());
    }

    @Test
    public void backingOutGivesResult260() {
        OperateSdk.getInstance().login(caller(), results::add);
        OpeHostActivity host = startedHost();
        // Backing out still gives exactly one result. Its code, 260, is not one LoginSdkProvider
        // accepts, so toData returns null.
        host.onBackPressed();
        assertEquals(1, results.size());
        assertEquals(260, results.get(0).getCode());
        assertTrue(host.isFinishing());
    }

    @Test
    public void usernameHistoryGoesToTheLoginPage() {
        // commit writes synchronously, so the history is stored before login reads it. "alice,bob"
        // reaches the URL joined with |, encoded as %7C.
        RuntimeEnvironment.getApplication().getSharedPreferences("m4399LoginSDK", Context.MODE_PRIVATE).edit()
                .putString("local_username_history", "alice,bob").commit();
        OperateSdk.getInstance().login(caller(), results::add);
        String url = shadowOf(webView(startedHost())).getLastLoadedUrl();
        assertTrue(url, url.contains("&username_history=alice%7Cbob"));
    }

    @Test
    public void emptyUsernameHistoryIsLeftOut() {
        // An empty history adds no username_history parameter at all.
        RuntimeEnvironment.getApplication().getSharedPreferences("m4399LoginSDK", Context.MODE_PRIVATE).edit()
                .putString("local_username_history", "").commit();
        OperateSdk.getInstance().login(caller(), results::add);
        String url = shadowOf(webView(startedHost())).getLastLoadedUrl();
        assertFalse(url, url.contains("username_history"));
    }
}
