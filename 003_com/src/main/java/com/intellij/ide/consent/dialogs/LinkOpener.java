package com.intellij.ide.consent.dialogs;

import com.intellij.ide.BrowserUtil;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens the links of a consent panel's text in the browser. */
final class LinkOpener implements HyperlinkListener {
  LinkOpener(ConsentPanel panel, JComponent label) {
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    // Only clicks open the browser; hover enter and exit events are ignored.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      // When the href does not parse as a URL, the raw description is opened instead.
      BrowserUtil.browse(e.getURL() != null ? e.getURL().toString() : e.getDescription());
    }
  }
}
