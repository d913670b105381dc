/*
 * Holds a result page of goods items, an advice list of the same IndexDataEntity type, and total,
 * which stays 0 when the answer omits it.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class IndexDataTbk {
    private List<IndexDataEntity> item;
    private List<IndexDataEntity> advice;
    private int total;

    public List<IndexDataEntity> getItem() {
        return item;
    }

    public List<IndexDataEntity> getAdvice() {
        return advice;
    }

    public int getTotal() {
        return total;
    }
}
