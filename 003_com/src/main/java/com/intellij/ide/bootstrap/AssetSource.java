package com.intellij.ide.bootstrap;

/** Where a session's licence comes from. */
public class AssetSource {
}
