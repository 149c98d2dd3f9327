// Stand-in for the browser API's element of a request body.
package org.cef.network;

public interface CefPostDataElement {
  int getBytesCount();

  int getBytes(int size, byte[] bytes);
}
