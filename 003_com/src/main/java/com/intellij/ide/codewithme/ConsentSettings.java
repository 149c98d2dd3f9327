package com.intellij.ide.codewithme;

/** The account data the user agreed to share. */
public interface ConsentSettings {
}
