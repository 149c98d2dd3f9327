package com.intellij.ide.session;

import com.intellij.ide.bootstrap.AssetSource;

/** The product that a client's session runs: where the session's licence comes from. */
public class PlatformProductDescriptor extends AssetSource {
}
