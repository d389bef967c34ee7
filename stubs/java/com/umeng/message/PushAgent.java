// Stand-in for Umeng's push SDK (com.umeng.message), which no registry serves: no push channel is
// registered, so no pushes arrive; the calls the app makes are accepted.
package com.umeng.message;

import android.content.Context;

/**
 * The push agent of the application; one per process.
 */
public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Called by each screen as it starts; the real service counts app starts for its push statistics.
     */
    public void onAppStart() {
    }
}
