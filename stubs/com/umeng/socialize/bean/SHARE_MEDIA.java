// Stand-in for the share service's platform list (written for this project from its callers):
// the platforms the app offers in its share panel.
package com.umeng.socialize.bean;

/**
 * The library's enum lists many more platforms than these four.
 */
public enum SHARE_MEDIA {
    SINA,
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
