/*
 * Holds the start answer: a member_min_person string, one start block with title, logo and
 * click_url, and a list of service contacts.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

/**
 * Answer of api/start. The splash screen stores the whole entity as JSON
 * (AppPreferences.setServiceInfo), so the customer-service list travels in service.
 */
public class StartParamsEntity {
    /**
     * Kept as a string, so a reader must parse it and decide what empty or non-numeric text means.
     */
    private String member_min_person;
    private StartBean start;
    /**
     * Null when the stored JSON lacks service; getCustomerServices in ClipboardUtils checks for
     * that and copies the entries into a new list.
     */
    private List<ServiceBean> service;

    public String getMember_min_person() {
        return member_min_person;
    }

    public StartBean getStart() {
        return start;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public static class StartBean {
        private String title;
        private String logo;
        private String click_url;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getClick_url() {
            return click_url;
        }
    }

    public static class ServiceBean {
        private String custom_name;
        private String wechat;
        private String mobile;

        public String getCustom_name() {
            return custom_name;
        }

        public String getWechat() {
            return wechat;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
