package com.intellij.ide.bootstrap;

/** What is known about the current connection. */
public interface ConnectionInfo {
}
