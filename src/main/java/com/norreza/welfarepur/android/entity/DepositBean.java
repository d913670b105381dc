/*
 * Holds a list of deposit levels; each has an int id and, as strings, a grade name, a deposit
 * amount, an effect month and a release time.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class DepositBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * deposit and effect_month are strings, so they must be parsed before any arithmetic or
     * comparison.
     */
    public static class ListBean {
        private int id;
        private String grade_name;
        private String deposit;
        private String effect_month;
        private String release_time;

        public int getId() {
            return id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getEffect_month() {
            return effect_month;
        }

        public String getRelease_time() {
            return release_time;
        }
    }
}
