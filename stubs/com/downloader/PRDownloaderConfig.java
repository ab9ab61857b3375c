/* Stand-in for the downloader library's settings: read and connect timeouts, built by newBuilder(). */
package com.downloader;

public class PRDownloaderConfig {
    public final int readTimeout;
    public final int connectTimeout;

    public PRDownloaderConfig(Builder builder) {
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The settings' builder; the library's defaults are 20 s each. */
    public static class Builder {
        public int readTimeout = 20000;
        public int connectTimeout = 20000;

        /** Sets the read timeout in milliseconds. */
        public Builder setReadTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        /** Sets the connect timeout in milliseconds. */
        public Builder setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
