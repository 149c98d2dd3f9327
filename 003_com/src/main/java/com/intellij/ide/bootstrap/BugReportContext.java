package com.intellij.ide.bootstrap;

/** What a bug report is filed with. */
public interface BugReportContext {
}
