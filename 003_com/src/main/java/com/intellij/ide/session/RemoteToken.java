package com.intellij.ide.session;

/** The operation that asks a session source for its tokens; handed to the reflective lookup, which applies it. */
public final class RemoteToken {
}
