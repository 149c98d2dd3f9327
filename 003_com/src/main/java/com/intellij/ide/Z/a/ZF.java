package com.intellij.ide.Z.a;

/** Connection settings. */
public interface ZF {
}
