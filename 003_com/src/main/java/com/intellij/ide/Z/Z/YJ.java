package com.intellij.ide.Z.Z;

/** A source that can say whether it is still valid. */
public interface YJ extends com.intellij.Z.T.a {
}
