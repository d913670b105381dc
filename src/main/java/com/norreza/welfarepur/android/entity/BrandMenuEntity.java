package com.norreza.welfarepur.android.entity;

import java.util.List;

/**
 * One node of the brand category tree: the answer's list holds the menus, each menu's list its
 * groups, each group's list its categories.
 */
public class BrandMenuEntity {
    private String name;
    private String img;
    private String cid;
    private List<BrandMenuEntity> list;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getCid() {
        return cid;
    }

    public List<BrandMenuEntity> getList() {
        return list;
    }
}
