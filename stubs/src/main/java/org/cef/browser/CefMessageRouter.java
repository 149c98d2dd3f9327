// Stand-in for the browser API's router of queries from a page's script to handlers.
package org.cef.browser;

import org.cef.handler.CefMessageRouterHandler;

public abstract class CefMessageRouter {
  private final CefMessageRouterConfig config;

  protected CefMessageRouter(CefMessageRouterConfig config) {
    this.config = config;
  }

  public final CefMessageRouterConfig getMessageRouterConfig() { return config; }

  public abstract void dispose();

  public abstract boolean addHandler(CefMessageRouterHandler handler, boolean first);

  public abstract boolean removeHandler(CefMessageRouterHandler handler);

  public abstract void cancelPending(CefBrowser browser, CefMessageRouterHandler handler);

  /** The names of the script functions that send and cancel a query. */
  public static class CefMessageRouterConfig {
    public String jsQueryFunction;
    public String jsCancelFunction;

    public CefMessageRouterConfig(String jsQueryFunction, String jsCancelFunction) {
      this.jsQueryFunction = jsQueryFunction;
      this.jsCancelFunction = jsCancelFunction;
    }
  }
}
