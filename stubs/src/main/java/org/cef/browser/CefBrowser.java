// Stand-in for the browser API's browser (the served library's router cannot be subclassed: see README).
package org.cef.browser;

public interface CefBrowser {
  int getIdentifier();
}
