package com.intellij.ide.session;

import com.intellij.ide.bootstrap.AssetSource;

/** The product side of the remote-session service, for its licence source. */
final class DefaultRemoteHandler extends BuildInfoProvider {
  private final AssetSource source;

  /**
   * Only the licence source is kept; the key is not stored.
   */
  DefaultRemoteHandler(AssetSource source, long key) {
    this.source = source;
  }
}
