package com.intellij.ide.session;

/** The token of an asset. */
public interface AssetToken {
}
