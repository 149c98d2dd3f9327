package com.intellij.ide.session;

import com.intellij.ide.bootstrap.AssetSource;

/** The product side of a shared project session, for the guests of that project. */
final class ClientBridge extends BuildInfoProvider {
  private final AssetSource context;
  private final String label;
  private final int option;

  /**
   * Label and option are kept as given; the key argument is not stored.
   */
  ClientBridge(AssetSource context, String label, int option, long key) {
    this.context = context;
    this.label = label;
    this.option = option;
  }
}
