/*
 * Implements the atomic operations of AtomicHelperBase with AtomicReferenceFieldUpdater instances
 * supplied by the caller, one for each field of Waiter and FutureBase. Writes to a waiter's thread
 * and next link use lazySet, an ordered store that need not be visible to other threads at once.
 * The waiters, listeners and value fields of a future change only by compare-and-set, which
 * returns false when the field no longer holds the expected reference, so callers can reread it
 * and retry.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHelperUpdaters extends AtomicHelperBase {
   public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;
   public final AtomicReferenceFieldUpdater<Waiter, Waiter> nextWaiterUpdater;
   public final AtomicReferenceFieldUpdater<FutureBase, Waiter> waitersUpdater;
   public final AtomicReferenceFieldUpdater<FutureBase, Listener> listenersUpdater;
   public final AtomicReferenceFieldUpdater<FutureBase, Object> valueUpdater;

   /**
    * The constructor only stores the five updaters; which class and field each one writes is fixed
    * when the caller creates it.
    */
   public AtomicHelperUpdaters(AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater, AtomicReferenceFieldUpdater<Waiter, Waiter> nextWaiterUpdater,
         AtomicReferenceFieldUpdater<FutureBase, Waiter> waitersUpdater, AtomicReferenceFieldUpdater<FutureBase, Listener> listenersUpdater,
         AtomicReferenceFieldUpdater<FutureBase, Object> valueUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextWaiterUpdater = nextWaiterUpdater;
      this.waitersUpdater = waitersUpdater;
      this.listenersUpdater = listenersUpdater;
      this.valueUpdater = valueUpdater;
   }

   @Override
   public final void putThread(Waiter waiter, Thread thread) {
      this.threadUpdater.lazySet(waiter, thread);
   }

   @Override
   public final void putNextWaiter(Waiter waiter, Waiter next) {
      this.nextWaiterUpdater.lazySet(waiter, next);
   }

   @Override
   public final boolean casWaiters(FutureBase<?> future, Waiter expect, Waiter update) {
      // Succeeds only if the head is still exactly the same reference as expect, because the
      // comparison is by identity and not by equals.
      return this.waitersUpdater.compareAndSet(future, expect, update);
   }

   @Override
   public final boolean casListeners(FutureBase<?> future, Listener expect, Listener update) {
      return this.listenersUpdater.compareAndSet(future, expect, update);
   }

   @Override
   public final boolean casValue(FutureBase<?> future, Object expect, Object update) {
      return this.valueUpdater.compareAndSet(future, expect, update);
   }
}
