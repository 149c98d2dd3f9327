package com.intellij.ide.Z.a;

/** The status a card panel shows. */
public interface Zj {
}
