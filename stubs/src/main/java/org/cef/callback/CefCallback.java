// Stand-in for the browser API's callback that goes on with (or cancels) a request.
package org.cef.callback;

public interface CefCallback {
  void Continue();

  void cancel();
}
