package com.intellij.ide.session;

/** The name of a licence entry's owner, as a session source is asked about it. */
final class RemoteName {
  private final String name;

  RemoteName(String name) {
    this.name = name;
  }
}
