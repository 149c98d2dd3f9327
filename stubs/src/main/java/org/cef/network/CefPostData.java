// Stand-in for the browser API's body of a request, in elements.
package org.cef.network;

import java.util.Vector;

public interface CefPostData {
  void getElements(Vector<CefPostDataElement> elements);
}
