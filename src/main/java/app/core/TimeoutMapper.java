/*
 * Maps a TimeoutException failure to a FailedTask holding an ErrorCodeException with code 5; other
 * failure types fail the cast.
 */
package app.core;

import java.util.concurrent.TimeoutException;

public final class TimeoutMapper implements FailureMapper {
    public static final FailureMapper INSTANCE = new TimeoutMapper();

    @Override
    public final Task mapFailure(Object failure) {
        TimeoutException timeoutException = (TimeoutException) failure;
        ErrorCodeException exception = new ErrorCodeException(5);
        return new FailedTask<>(exception);
    }
}
