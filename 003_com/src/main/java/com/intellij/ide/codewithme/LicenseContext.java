package com.intellij.ide.codewithme;

/** The licence state the licence pages show. */
public interface LicenseContext {
}
