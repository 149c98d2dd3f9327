package com.intellij.ide.consent.dialogs;

import com.intellij.ide.IdeBundle;

/** The kind of consent a consent panel asks for: its title and the card it opens on. */
public enum ConsentType {
  NO_CONSENT, NOTIFICATION_CONSENT;

  String getTitle(long key, String title) {
    // The constant's name is the bundle key, and the title is its one parameter.
    return IdeBundle.message(name(), title);
  }

  /** Opens on the button card while connected, else on the editor card. */
  String getCardName(long key, DialogOwner host) {
    // Any state other than ALIVE, null included, selects the EXIT card.
    return (host.getState() == ConnectedState.ALIVE ? ConnectedState.ALIVE : ConnectedState.EXIT).name();
  }
}
