package com.intellij.ide.bootstrap;

/** The context a code-with-me handler works in. */
public interface HandlerContext {
}
