package com.intellij.ide.guard;

/** Obfuscator leftover: the state entries the notification guard keeps and branches on. */
public final class GuardState {
}
