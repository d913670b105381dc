// Stand-in for the Xiaomi MiPush SDK (not served by any registry): a pushed message as the
// PushMessageReceiver callbacks get it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String messageId;
    private String title;
    private String description;
    private String content;
    private int passThrough;
    private boolean notified;

    public MiPushMessage(String messageId, String title, String description, String content, int passThrough) {
        this.messageId = messageId;
        this.title = title;
        this.description = description;
        this.content = content;
        this.passThrough = passThrough;
    }

    public String getContent() {
        return content;
    }

    /** 1 for a pass-through message, 0 for a notification message. */
    public int getPassThrough() {
        return passThrough;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", passThrough=" + passThrough + ", notified=" + notified
                + ", title=" + title + ", description=" + description + ", content=" + content + "}";
    }
}
