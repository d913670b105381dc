// Stand-in for the Huawei HMS Agent (not served by any registry): the callback HMSAgent answers
// with a result code (0 success).
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
