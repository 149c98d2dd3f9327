package com.intellij.ide.session;

/** Marks that the remote-session service has been made. */
final class ServiceRegistration {
}
