// Stand-in for Tencent VasSonic (not served by any registry): web acceleration reduced to a
// plain pass-through that lets the code run and loads nothing itself. The engine is created once
// per process and makes a session per page url.
package com.tencent.sonic.sdk;

public class SonicEngine {
    private static SonicEngine instance;
    private final SonicRuntime runtime;
    private final SonicConfig config;

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime, config);
        }
        return instance;
    }

    /** True once createInstance has run. */
    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        }
        return instance;
    }

    public SonicSession createSession(String url, SonicSessionConfig config) {
        return new SonicSession(url, config);
    }
}
