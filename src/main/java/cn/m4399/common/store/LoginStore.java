package cn.m4399.common.store;

/**
 * What the SDK keeps on the device about past logins.
 */
public abstract class LoginStore {

    /** Usernames that logged in before, comma separated; null when none were kept. */
    public String getUsernameHistory() {
        return loadUsernameHistory();
    }

    protected abstract String loadUsernameHistory();
}
