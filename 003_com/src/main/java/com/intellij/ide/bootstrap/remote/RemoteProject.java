package com.intellij.ide.bootstrap.remote;

/** A project opened on the remote host. */
public interface RemoteProject {
  String getName();

  /**
   * The title is a separate value and need not equal the name.
   */
  String getTitle();
}
