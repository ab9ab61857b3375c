/*
 * Casts the input to JSONObject and returns that same object. Along the way it calls
 * Tracer.trace() before and after rendering the object with two-space indentation, which can throw
 * JSONException.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseTransformer implements ResponseTransformer {
   public static final ResponseTransformer INSTANCE = new JsonResponseTransformer();

   @Override
   public final Object transform(Object input) throws JSONException {
      JSONObject json = (JSONObject)input;
      Tracer.trace();
      json.toString(2);
      Tracer.trace();
      return json;
   }
}
