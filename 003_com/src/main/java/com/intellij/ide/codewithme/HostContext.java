package com.intellij.ide.codewithme;

/** The host side of a session that the pages talk to. */
public interface HostContext {
}
