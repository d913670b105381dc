/*
 * Holds the fixed base URL of the remote API as an interface constant.
 */
package com.norreza.welfarepur.android.base;

public interface ApiUrls {
    String baseUrl = "http://www.api-host.example/";
}
