package app.core;

import java.util.Random;

/** State shared by the library parts. */
public final class GlobalState {
    public static final GlobalState state = new GlobalState();

    public final Random random = new Random();
}
