package com.intellij.ide.session;

import com.intellij.ide.bootstrap.ConnectionInfo;
import com.intellij.ide.codewithme.ErrorReporter;

/** The connection facts of the remote-session service, as its reporter keeps them. */
final class RpcProxy implements ConnectionInfo {
  private final RemoteSessionService service;
  private final ErrorReporter reporter;

  RpcProxy(RemoteSessionService service, ErrorReporter reporter) {
    this.service = service;
    this.reporter = reporter;
  }
}
