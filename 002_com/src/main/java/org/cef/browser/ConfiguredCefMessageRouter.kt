package org.cef.browser

/**
 * A router made on the host side with its config. The browser API's router can only be subclassed in its own
 * package (its constructor and config setter are package-private), so this sits there.
 */
abstract class ConfiguredCefMessageRouter(config: CefMessageRouterConfig?) : CefMessageRouter() {
  init {
    // A null config leaves the router's default config in place.
    if (config != null) setMessageRouterConfig(config)
  }
}
