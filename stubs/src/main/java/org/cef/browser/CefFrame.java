// Stand-in for the browser API's frame of a page.
package org.cef.browser;

public interface CefFrame {
  String getIdentifier();

  String getName();

  String getURL();
}
