/*
 * Holder for version details: a string version, an int version, an explanation text and a url,
 * each with a getter and setter and no logic. Nothing here compares or validates the two version
 * forms; unset strings stay null and the int stays 0.
 */
package com.norreza.welfarepur.android.entity;

public class VersionEntity {
    private String client_version;
    private int client_version_android;
    private String client_version_explain;
    private String client_version_url;

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public int getClient_version_android() {
        return client_version_android;
    }

    public void setClient_version_android(int client_version_android) {
        this.client_version_android = client_version_android;
    }

    public String getClient_version_explain() {
        return client_version_explain;
    }

    public void setClient_version_explain(String client_version_explain) {
        this.client_version_explain = client_version_explain;
    }

    public String getClient_version_url() {
        return client_version_url;
    }

    public void setClient_version_url(String client_version_url) {
        this.client_version_url = client_version_url;
    }
}
