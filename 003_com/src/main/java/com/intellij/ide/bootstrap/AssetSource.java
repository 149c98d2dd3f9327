package com.intellij.ide.bootstrap;

/** A source of assets (plug-ins, surveys, licences) that the pages show. */
public interface AssetSource {
}
