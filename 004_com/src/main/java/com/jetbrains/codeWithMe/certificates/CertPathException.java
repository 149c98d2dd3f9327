package com.jetbrains.codeWithMe.certificates;

/**
 * A certificate path could not be built or validated.
 */
public class CertPathException extends RuntimeException {
    /**
     * Unchecked, so callers along the build need not declare it.
     */
    public CertPathException(String message) {
        super(message);
    }

    public CertPathException(String message, Throwable cause) {
        super(message, cause);
    }
}
