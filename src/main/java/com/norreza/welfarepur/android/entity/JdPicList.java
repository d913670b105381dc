/*
 * Carries one list of picture strings and nothing more.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class JdPicList {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
