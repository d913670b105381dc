/*
 * Holds a list of team members, each with a username, avatar, create_time, a level string and a
 * nested parent that carries only a username.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class TeamsEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String username;
        private String avatar;
        private String create_time;
        private String user_level_str;
        /**
         * Null when the answer gives the member no parent, so check getParent before calling
         * getUsername on it.
         */
        private ParentBean parent;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * The only setter, letting a caller replace the avatar string after parsing.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUser_level_str() {
            return user_level_str;
        }

        public ParentBean getParent() {
            return parent;
        }

        public static class ParentBean {
            private String username;

            public String getUsername() {
                return username;
            }
        }
    }
}
