// Stand-in for youth banner 1.x (com.youth.banner, not served by any registry): told the position of
// the banner image that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
