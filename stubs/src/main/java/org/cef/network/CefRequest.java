// Stand-in for the browser API's resource request.
package org.cef.network;

import java.util.Map;

public interface CefRequest {
  String getURL();

  String getMethod();

  CefPostData getPostData();

  void getHeaderMap(Map<String, String> headerMap);
}
