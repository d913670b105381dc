// Stand-in for zhouwei MZBannerView (not served by any registry): makes one MZViewHolder per page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
