// Stand-in for the share service's app-wide entry point (written for this project from its
// callers). The share service itself is not rebuilt here: this only keeps the settings, and no
// platform app ever returns a result to forward.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;
    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        // The config is only stored here, whereas UMShareAPI applies it to its later auth and
        // user-info calls.
        this.shareConfig = config;
    }

    /**
     * Activities forward their results here for the platforms' own screens. No platform screen is
     * ever opened by this stand-in, so there is nothing to finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
