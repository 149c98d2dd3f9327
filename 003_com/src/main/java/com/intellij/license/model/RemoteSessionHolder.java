package com.intellij.license.model;

/** A session source that holds a remote session's licence. */
public interface RemoteSessionHolder {
}
