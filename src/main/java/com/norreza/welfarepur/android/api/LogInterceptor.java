/*
 * Logs OkHttp traffic through android.util.Log under a fixed tag when enabled, and otherwise
 * passes each call straight on. intercept logs the request line, headers and any text body, times
 * the rest of the chain, then logs the status, final url, elapsed time and a peeked copy of a text
 * response body. isText decides which bodies are printed as text and which only as type and
 * length. The tag and the on/off switch are set once, in the constructor.
 */
package com.norreza.welfarepur.android.api;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, text body) and its response (code, url, time taken,
 * text body) under the given tag when enabled, then hands the request on unchanged.
 */
public class LogInterceptor implements Interceptor {

    /**
     * Response bodies are read through peekBody up to this many bytes, so the caller still gets
     * the whole body.
     */
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    /**
     * Log tag for every line this interceptor writes.
     */
    private final String tag;
    /**
     * Fixed when the interceptor is built; logging can't be switched on or off later.
     */
    private final boolean enabled;

    public LogInterceptor(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When disabled, nothing is logged or timed, and the request goes on unchanged.
        if (!enabled) {
            return chain.proceed(request);
        }
        Log.d(tag, "--> " + request.method() + " " + request.url());
        Log.d(tag, request.headers().toString());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // Only text-like bodies are copied into a Buffer and decoded. readUtf8 decodes as
            // UTF-8 whatever charset the content type names.
            if (isText(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Log.d(tag, buffer.readUtf8());
            } else {
                // For other bodies only type and size are logged; OkHttp reports contentLength as
                // -1 when the size is unknown.
                Log.d(tag, "(" + requestBody.contentType() + " body, " + requestBody.contentLength() + " bytes)");
            }
        }

        // Timing starts after the request has been logged, so it covers only the rest of the
        // chain.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(tag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // Uses response.request() because later interceptors may have replaced the request, for
        // example after a redirect.
        Log.d(tag, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            // A body longer than MAX_LOGGED_BODY is cut short in the log only; the caller's body
            // is left unread.
            Log.d(tag, response.peekBody(MAX_LOGGED_BODY).string());
        }
        return response;
    }

    /**
     * A null type returns false. "application/json; charset=utf-8" has subtype "json" and is text;
     * "image/png" is not.
     */
    private static boolean isText(MediaType contentType) {
        if (contentType == null) {
            return false;
        }
        String subtype = contentType.subtype();
        return "text".equals(contentType.type()) || subtype.contains("json")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("xml");
    }
}
