// Stand-in for Tencent VasSonic (not served by any registry): web acceleration reduced to a
// plain pass-through that lets the code run and loads nothing itself. A session's settings,
// kept as given.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    boolean supportLocalServer;
    SonicCacheInterceptor cacheInterceptor;
    SonicSessionConnectionInterceptor connectionInterceptor;

    private SonicSessionConfig() {
    }

    public static class Builder {
        private final SonicSessionConfig config = new SonicSessionConfig();

        public Builder setSupportLocalServer(boolean supportLocalServer) {
            config.supportLocalServer = supportLocalServer;
            return this;
        }

        public Builder setCacheInterceptor(SonicCacheInterceptor cacheInterceptor) {
            config.cacheInterceptor = cacheInterceptor;
            return this;
        }

        public Builder setConnectionInterceptor(SonicSessionConnectionInterceptor connectionInterceptor) {
            config.connectionInterceptor = connectionInterceptor;
            return this;
        }

        public SonicSessionConfig build() {
            return config;
        }
    }
}
