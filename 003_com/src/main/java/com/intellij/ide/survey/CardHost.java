package com.intellij.ide.survey;

/** A banner model that a card panel shows the cards of. */
public interface CardHost extends com.intellij.ide.Z.a.Z.Zx {
}
