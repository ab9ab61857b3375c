package app.core;

/** A failure named by its code (5: timed out). */
public final class ErrorCodeException extends Exception {
    public final int code;

    public ErrorCodeException(int code) {
        super("Error code: " + code);
        this.code = code;
    }
}
