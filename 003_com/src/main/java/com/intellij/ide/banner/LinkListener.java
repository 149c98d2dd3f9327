package com.intellij.ide.banner;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens or closes the hint of an options panel when its title's link is activated. */
final class LinkListener implements HyperlinkListener {
  private final ExpandableOptionsPanel panel;

  LinkListener(ExpandableOptionsPanel panel) {
    this.panel = panel;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    // Only activation toggles; the ENTERED and EXITED events from hovering the link are ignored.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      panel.toggleExpanded();
    }
  }
}
