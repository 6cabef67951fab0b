// Stand-in for the share service's result listener (written for this project from its callers).
// ShareAction reports to it on the main thread.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    /** A platform was picked and sharing to it begins. */
    void onStart(SHARE_MEDIA platform);

    /** Sharing to the platform succeeded. */
    void onResult(SHARE_MEDIA platform);

    /** Sharing to the platform failed. */
    void onError(SHARE_MEDIA platform, Throwable t);

    /** The panel was closed without sharing; platform is null when none had been picked. */
    void onCancel(SHARE_MEDIA platform);
}
