package com.intellij.ide.bootstrap;

/** Checks a licence without a server, when none can be reached. */
public interface OfflineChecker {
}
