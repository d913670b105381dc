// Stand-in for the UMeng share SDK (not served by any registry): the share and login platforms
// the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    YIXIN, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
