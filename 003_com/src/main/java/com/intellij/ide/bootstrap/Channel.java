package com.intellij.ide.bootstrap;

/** The channel a session is joined over. */
public interface Channel {
}
