/*
 * Decides, from a response and context, whether processResponse follows the Location header.
 */
package app.http.client;

import android.content.Context;

public interface RedirectPolicy {
  boolean isRedirectRequested(HttpResponse response, Context context);

}
