/*
 * Orders string keys by their position in OrderConfig.orderedKeys.
 */
package app.core;

import java.util.Comparator;
import java.util.List;

public final class OrderComparator implements Comparator {
    public static final Comparator INSTANCE = new OrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        String firstKey = (String) first;
        String secondKey = (String) second;
        List<String> order = OrderConfig.orderedKeys;
        // A key that is not in the list gets -1 and sorts before every listed key. For example,
        // index 2 against index 0 gives 2.
        return order.indexOf(firstKey) - order.indexOf(secondKey);
    }
}
