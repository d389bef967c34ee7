/*
 * Checks that cancelling the login hands null to the login callback exactly once. Setup starts a
 * server through StandIns and makes it the proxy. It clears the SDK's server-config ready flag,
 * calls init and blocks until that flag is set again. Each test stops the server afterwards.
 */
package com.sj4399.terrariapeaid.extsdk.login;

import static cn.m4399.operate.LoginFlow.await;
import static cn.m4399.operate.LoginFlow.caller;
import static cn.m4399.operate.LoginFlow.startedHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.m4399.operate.core.SdkContext;
import standin.StandInServer;
import standin.StandIns;

/**
 * With ConscryptMode OFF, Robolectric keeps the JVM's own security providers instead of installing
 * Conscrypt.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginSdkProviderTest {
    /**
     * Collects what the login callback receives through results::add, so both the count of calls
     * and a null payload can be checked.
     */
    private final List<Map<String, String>> results = new ArrayList<>();
    private StandInServer server;

    @Before
    public void initThroughTheBridge() throws Exception {
        server = StandIns.start(0).useAsProxy();
        // Clearing the flag first means the wait below ends only once this init has marked the
        // config ready, not on a flag left set by an earlier test.
        SdkContext.getInstance().getServerConfig().setReady(false);
        LoginSdkProvider.getInstance().init(RuntimeEnvironment.getApplication());
        await(() -> SdkContext.getInstance().getServerConfig().isReady());
    }

    @After
    public void stopStandIn() throws Exception {
        server.stop();
    }

    @Test
    public void cancelledLoginHandsBackNoData() {
        LoginSdkProvider.getInstance().login(caller(), results::add);
        // Pressing back on the screen that login started is the cancel.
        startedHost().onBackPressed();
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }
}
