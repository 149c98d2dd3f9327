package com.intellij.ide.session;

/** A request for the user's consent. */
public interface ConsentRequest {
}
