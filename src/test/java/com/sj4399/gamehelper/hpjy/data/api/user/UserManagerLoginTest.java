/*
 * Tests login and logout through UserManager and the operate SDK, with a StandInServer acting as
 * proxy. Before each test, every LoginStateEvent state posted on RxBus is recorded. The SDK's
 * server config is marked not ready, initLogin runs, and the test waits until the config is ready
 * again. logIn() drives the SDK's login page with LoginFlow helpers and waits for state 10 and
 * store info. The tests then check the on-disk user cache and the recorded states.
 */
package com.sj4399.gamehelper.hpjy.data.api.user;

import static cn.m4399.operate.LoginFlow.await;
import static cn.m4399.operate.LoginFlow.caller;
import static cn.m4399.operate.LoginFlow.navigate;
import static cn.m4399.operate.LoginFlow.redirectOfLoadedPage;
import static cn.m4399.operate.LoginFlow.startedHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.cache.DiskCache;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.m4399.operate.core.SdkContext;
import rx.Subscription;
import standin.StandInServer;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserManagerLoginTest {
    /**
     * States in the order they were posted; filled by the RxBus subscription.
     */
    private final List<Integer> states = new ArrayList<>();
    private StandInServer server;
    private Subscription subscription;

    @Before
    public void startStandInsAndTheSdk() throws Exception {
        server = StandIns.start(0).useAsProxy();
        // RxBus is a singleton, so this subscription must be unsubscribed in stop() or later tests
        // would keep adding to an old list.
        subscription = RxBus.getInstance().toObservable(LoginStateEvent.class).subscribe(event -> states.add(event.state));
        // Cleared first so the wait below sees readiness reached by this initLogin and not by an
        // earlier test.
        SdkContext.getInstance().getServerConfig().setReady(false);
        UserManager.getInstance().initLogin(RuntimeEnvironment.getApplication());
        await(() -> SdkContext.getInstance().getServerConfig().isReady());
    }

    @After
    public void stop() throws Exception {
        // Logs out before the subscription ends, so the next test starts without a stored user.
        UserManager.getInstance().clearUser();
        subscription.unsubscribe();
        server.stop();
    }

    private static DiskCache userCache() {
        // Opens the same ".user" cache under the files directory that the stored user is read
        // from.
        return DiskCache.open(new File(RuntimeEnvironment.getApplication().getFilesDir(), ".user"));
    }

    private void logIn() throws Exception {
        // Starts login, then follows the redirect of the page the SDK's host activity loaded. The
        // test waits until state 10 is recorded and store info has been fetched.
        UserManager.getInstance().login(caller());
        Activity host = startedHost();
        navigate(host, redirectOfLoadedPage(host));
        await(() -> states.contains(10) && UserManager.getInstance().getUserStoreInfo() != null);
    }

    @Test
    public void loginThroughTheSdkStoresTheUser() throws Exception {
        logIn();

        UserEntity stored = (UserEntity) userCache().get("uinfo");
        assertEquals("100001", stored.userId);
        // The token in memory must equal the one written to disk.
        assertEquals(stored.appToken, UserManager.getInstance().getUserEntity().appToken);
        assertEquals("Lv1", UserManager.getInstance().getUserStoreInfo().levelShow);
    }

    @Test
    public void logoutClearsTheStoredUser() throws Exception {
        logIn();

        UserManager.getInstance().clearUser();

        assertFalse(UserManager.getInstance().isLogin());
        assertNull(userCache().get("uinfo"));
        // The last recorded state after clearUser must be 12.
        assertEquals(Integer.valueOf(12), states.get(states.size() - 1));
    }
}
