package com.intellij.ide.bootstrap;

/** Listens to the events of a remote session. */
public interface EventListener {
}
