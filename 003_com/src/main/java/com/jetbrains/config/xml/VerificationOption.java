package com.jetbrains.config.xml;

/** Options of the check of a licence server's confirmation stamp; the client asks for none. */
public enum VerificationOption {
}
