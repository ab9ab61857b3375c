package app.core;

/** Told the result of a piece of work, or its failure. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
