/*
 * Holds a ranking list in which each row joins a nested user, with a name and an avatar, to an
 * order count and a commission sum; nothing here sorts, so rank follows list order.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class SevenDaysRankEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private UsersBean users;
        /**
         * Counts and sums are strings and need parsing before they can be compared.
         */
        private String order_count;
        private String commission_sum;

        public UsersBean getUsers() {
            return users;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getCommission_sum() {
            return commission_sum;
        }

        public static class UsersBean {
            private String username;
            private String avatar;

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
