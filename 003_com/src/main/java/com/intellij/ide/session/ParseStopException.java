package com.intellij.ide.session;

/** Stops a walk over a JSON text early, when its target wants no more. */
final class ParseStopException extends RuntimeException {
}
