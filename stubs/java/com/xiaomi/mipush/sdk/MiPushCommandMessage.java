// Stand-in for the Xiaomi MiPush SDK (not served by any registry): the result of a command
// (register, set-alias, unset-alias) as the PushMessageReceiver callbacks get it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private String command;
    /** 0 on success. */
    private long resultCode;
    private List<String> commandArguments;

    public MiPushCommandMessage(String command, long resultCode, List<String> commandArguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.commandArguments = new ArrayList<>(commandArguments);
    }

    public String getCommand() {
        return command;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode
                + ", commandArguments=" + commandArguments + "}";
    }
}
