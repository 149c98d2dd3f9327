// Stand-in for the host platform's browser launcher: the program runs headless, so it logs the address.
package com.intellij.ide;

import com.intellij.openapi.diagnostic.Logger;

public final class BrowserUtil {
  private static final Logger LOG = Logger.getInstance(BrowserUtil.class);

  private BrowserUtil() {
  }

  public static void browse(String url) {
    LOG.info("browse " + url);
  }
}
