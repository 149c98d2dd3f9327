/*
 * Shows the card named after the connection state, whether the state is passed in or read from the
 * dialog owner on a change.
 */
package com.intellij.ide.consent.dialogs;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JPanel;

/** Shows the card of a consent panel that belongs to the connection's state. */
final class StateCallback implements Listener, Consumer<ConnectedState> {
  private final CardLayout layout;
  private final JPanel cardPanel;

  StateCallback(ConsentPanel panel, CardLayout layout, JPanel cardPanel) {
    this.layout = layout;
    this.cardPanel = cardPanel;
  }

  @Override
  public void accept(ConnectedState state) {
    // Null keeps the current card; a name with no card is also ignored by CardLayout.
    if (state != null) {
      layout.show(cardPanel, state.name());
    }
  }

  @Override
  public void changed(DialogOwner host) {
    accept(host.getState());
  }
}
