package com.intellij.ide.consent.dialogs;

import com.intellij.ide.session.FeedbackContext;
import com.intellij.ide.session.FeedbackHost;

/** The client's view of the application, backed by the host that feedback goes to. */
public class ClientSessionBridge implements ApplicationContext {
  final FeedbackHost host;
  final FeedbackContext context;

  /**
   * Both references are stored as given; neither is checked for null here.
   */
  public ClientSessionBridge(FeedbackHost host, FeedbackContext context) {
    this.host = host;
    this.context = context;
  }
}
