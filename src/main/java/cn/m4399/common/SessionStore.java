package cn.m4399.common;

import java.util.HashMap;

/**
 * State of the SDK's session (since SdkContext.init). Errors reported to it go to the SDK's log.
 */
public class SessionStore {

    /** Logs the error by its SDK_POSITION and SDK_ERROR_INFO. */
    public void reportError(HashMap<String, String> error) {
        Logger.log("error at " + error.get("SDK_POSITION") + ": " + error.get("SDK_ERROR_INFO"));
    }
}
