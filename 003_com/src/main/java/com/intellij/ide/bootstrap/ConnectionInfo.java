package com.intellij.ide.bootstrap;

/** What a session tells about its connection. */
public interface ConnectionInfo {
}
