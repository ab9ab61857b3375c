/*
 * Each call to get() builds a new SchedulerImpl from the static SchedulerModule.scheduler and a
 * Backend taken from the backend provider. A null static scheduler throws NullPointerException
 * with the message shown.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class SchedulerFactory implements ObjectProvider {
   public final ValueProvider<Executor> executorProvider;
   public final ValueProvider<Backend> backendProvider;

   public SchedulerFactory(ValueProvider<Executor> executorProvider, ValueProvider<Backend> backendProvider) {
      this.executorProvider = executorProvider;
      this.backendProvider = backendProvider;
   }

   @Override
   public final Object get() {
      ListeningExecutor executor = SchedulerModule.scheduler;
      Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
      // The provider must be a BackendFactory; any other implementation throws ClassCastException.
      Backend backend = ((BackendFactory) this.backendProvider).get();
      return new SchedulerImpl(executor, backend);
   }
}
