package com.intellij.ide.licensing.data;

/** A licence as the licence list shows it. */
public interface LicenseInfo {
}
