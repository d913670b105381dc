/*
 * Wrapper holding a list of ShareEntity items behind one getter and one setter; the list stays
 * null until it is set.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class ShareList {
    List<ShareEntity> list;

    public List<ShareEntity> getList() {
        return list;
    }

    public void setList(List<ShareEntity> list) {
        this.list = list;
    }
}
