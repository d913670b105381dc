/*
 * Plain data holder for three values, last_times, grade_name and type, with a getter and a setter
 * for each and no checks or logic. The int fields default to 0 and grade_name to null until they
 * are set.
 */
package com.norreza.welfarepur.android.entity;

public class PlesaInfoEntity {
    private int last_times;
    private String grade_name;
    private int type;
    public int getLast_times() {
        return last_times;
    }

    public void setLast_times(int last_times) {
        this.last_times = last_times;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
