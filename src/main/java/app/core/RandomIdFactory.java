/*
 * Each call to get() returns a new, non-negative decimal id, made by masking off the sign bit of a
 * random int from the global state. For example, -5 becomes 2147483643.
 */
package app.core;

import java.util.Objects;

public final class RandomIdFactory implements ObjectProvider {
   @Override
   public final Object get() {
      String id = String.valueOf(GlobalState.state.random.nextInt() & 0x7fffffff);
      Objects.requireNonNull(id, "Cannot return null from a non-@Nullable @Provides method");
      return id;
   }
}
