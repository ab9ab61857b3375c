package app.core;

import java.util.ArrayList;
import java.util.List;

public final class OrderConfig {
    /** The keys in the order OrderComparator sorts them. */
    public static final List<String> orderedKeys = new ArrayList<>();
}
