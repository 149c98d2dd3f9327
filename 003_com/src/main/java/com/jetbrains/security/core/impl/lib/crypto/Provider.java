package com.jetbrains.security.core.impl.lib.crypto;

/** What a cipher is initialised with: key parameters, or a factory of them. */
public interface Provider {
}
