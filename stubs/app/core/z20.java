/* Stand-in for the downloader library's settings: read and connect timeouts, built by z20.a(). */
package app.core;

public class z20 {
    public final int readTimeout;
    public final int connectTimeout;

    public z20(b builder) {
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
    }

    public static b a() {
        return new b();
    }

    /** The settings' builder; the library's defaults are 20 s each. */
    public static class b {
        public int readTimeout = 20000;
        public int connectTimeout = 20000;

        /** Sets the read timeout in milliseconds. */
        public b c(int millis) {
            readTimeout = millis;
            return this;
        }

        /** Sets the connect timeout in milliseconds. */
        public b b(int millis) {
            connectTimeout = millis;
            return this;
        }

        public z20 a() {
            return new z20(this);
        }
    }
}
