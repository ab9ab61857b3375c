package app.core;

import org.json.JSONException;

/** Turns a response into what its user reads. */
public interface ResponseTransformer {
    Object transform(Object input) throws JSONException;
}
