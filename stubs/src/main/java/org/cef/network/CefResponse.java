// Stand-in for the browser API's response to a resource request.
package org.cef.network;

public interface CefResponse {
  int getStatus();

  void setStatus(int status);

  void setMimeType(String mimeType);

  void setHeaderByName(String name, String value, boolean overwrite);
}
