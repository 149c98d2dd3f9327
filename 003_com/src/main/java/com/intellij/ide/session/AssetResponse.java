package com.intellij.ide.session;

/** The answer to an asset request. */
public interface AssetResponse {
}
