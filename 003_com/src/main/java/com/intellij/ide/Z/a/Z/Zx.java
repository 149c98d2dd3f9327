package com.intellij.ide.Z.a.Z;

/** The host that a card panel registers its listener with. */
public interface Zx {
}
