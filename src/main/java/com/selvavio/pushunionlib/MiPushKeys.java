/*
 * Meta-data names from which MiPushManager reads the Xiaomi app id and key.
 */
package com.selvavio.pushunionlib;

public interface MiPushKeys {
    String miPushId = "com.selvavio.pushunionlib.mi_push_id";
    String miPushKey = "com.selvavio.pushunionlib.mi_push_key";
}
