package com.intellij.ide.codewithme;

import com.intellij.ide.bootstrap.LaunchContext;

/** What a link notifier is launched with: a {@link LaunchContext} under the name its caller uses. */
public interface Bootstrap extends LaunchContext {
}
