/* Stand-in for the ad SDK's ad request (no ad network here); built from its builder z40.a. */
package app.core;

public class z40 {
    public z40(a builder) {
    }

    /** The request's builder. */
    public static class a {
    }
}
