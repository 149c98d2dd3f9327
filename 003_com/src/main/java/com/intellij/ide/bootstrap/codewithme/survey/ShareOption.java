package com.intellij.ide.bootstrap.codewithme.survey;

/** An option offered when sharing a session. */
public interface ShareOption {
}
