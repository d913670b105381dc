/*
 * Holds the permission name strings the app refers to as constants; three of them carry the
 * application id as their prefix.
 */
package com.norreza.welfarepur.android;

public final class Permissions {
  public static final class Permission {
    public static final String INTERACT_ACROSS_USERS = "android.permission.INTERACT_ACROSS_USERS_FULL";

    public static final String MIPUSH_RECEIVE = "com.norreza.welfarepur.android.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.norreza.welfarepur.android.permission.PROCESS_PUSH_MSG";

    public static final String JPUSH_MESSAGE = "com.norreza.welfarepur.android.permission.JPUSH_MESSAGE";
  }
}
