package com.intellij.ide.survey;

/** An entry of a banner with the source of its action. */
public interface LicenseItem<T> {
}
