package com.intellij.ide.survey;

/** A value of a code-with-me handler's state. */
public interface StateValue {
}
