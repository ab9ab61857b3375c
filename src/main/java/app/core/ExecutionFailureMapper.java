/*
 * Turns an ExecutionException failure into a failed Task carrying its cause; any other failure
 * type fails the cast.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public final class ExecutionFailureMapper implements FailureMapper {
    public static final FailureMapper INSTANCE = new ExecutionFailureMapper();

    @Override
    public final Task mapFailure(Object failure) {
        return Tasks.ofFailure(((ExecutionException) failure).getCause());
    }
}
