package com.intellij.license.settings;

/** Where an in-product notification was asked for. */
public interface ActionSource {
}
