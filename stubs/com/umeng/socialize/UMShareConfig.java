// Stand-in for the share service's settings object (written for this project from its callers).
// The only setting the app makes is kept; nothing here asks platforms for user info.
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo = false;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
