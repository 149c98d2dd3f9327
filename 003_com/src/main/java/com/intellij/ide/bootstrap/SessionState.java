package com.intellij.ide.bootstrap;

/** The state of a remote session, kept with the source of its licence. */
public final class SessionState {
  private final AssetSource source;

  public SessionState(long key, AssetSource source) {
    // The source is held by reference, not copied.
    this.source = source;
  }
}
