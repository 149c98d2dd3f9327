package com.intellij.ide.consent.dialogs;

/** The client's view of the application that a session runs in. */
public interface ApplicationContext {
}
