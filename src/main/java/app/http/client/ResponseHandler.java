/*
 * Abstract callbacks that receive a response as a JSON tokener or string.
 */
package app.http.client;

import org.json.JSONTokener;

public abstract class ResponseHandler {
  public abstract boolean handleJson(JSONTokener tokener);
  public abstract boolean handleString(String tokener);
}
