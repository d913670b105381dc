/*
 * Holds a titled list of goods that reuses IndexDataEntity, so each element is the same item type
 * used by IndexDataTbk.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class SuperShopEntity {
    private String title;
    private List<IndexDataEntity> item;

    public String getTitle() {
        return title;
    }

    public List<IndexDataEntity> getItem() {
        return item;
    }
}
