/*
 * Each call to get() returns a new AppContextHolder that wraps the Context read from the injected
 * provider.
 */
package app.core;

import android.content.Context;

public final class ContextProvider implements ObjectProvider {
   public final ValueProvider<Context> contextProvider;

   public ContextProvider(ValueProvider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public final Object get() {
      // The provider must be a ContextProviderImpl; any other implementation throws
      // ClassCastException here.
      Context context = ((ContextProviderImpl)this.contextProvider).getContext();
      return new AppContextHolder(context);
   }
}
