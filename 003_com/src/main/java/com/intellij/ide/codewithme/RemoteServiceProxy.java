package com.intellij.ide.codewithme;

import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.consent.dialogs.ApplicationContext;

/** The client's handle on a host service of a session. */
public class RemoteServiceProxy {
  final ApplicationContext application;
  final HostContext host;
  final AssetSource source;

  /**
   * The key sits between application and host in the argument order; keep it when calling.
   */
  public RemoteServiceProxy(ApplicationContext application, long key, HostContext host, AssetSource source) {
    this.application = application;
    this.host = host;
    this.source = source;
  }
}
