package com.intellij.ide.bootstrap;

/** What a task scheduler is launched with: a {@link LaunchContext} under the name its caller uses. */
public interface ResourceLoader extends LaunchContext {
}
