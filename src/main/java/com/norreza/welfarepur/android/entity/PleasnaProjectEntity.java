/*
 * One class serves as the page, through list, and as each entry, through work_id, title and an int
 * status that reads 0 when absent.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class PleasnaProjectEntity {
    private List<PleasnaProjectEntity> list;
    private int work_id;
    private String title;
    private int status;

    public List<PleasnaProjectEntity> getList() {
        return list;
    }

    public int getWork_id() {
        return work_id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }
}
