package com.intellij.license.action;

/** Where a licence action comes from. */
public interface ActionSource {
}
