package com.intellij.ide.codewithme;

import com.intellij.icons.AllIcons;
import com.intellij.ide.survey.ConfigState;

import javax.swing.JLabel;

/** An icon next to a setting that shows the setting's help as its tool tip. */
public class HelpLabel extends JLabel {
  public HelpLabel(ConfigState state, long key) {
    super(AllIcons.General.NotificationWarning);
    // A null state gives a null tip, which turns the tool tip off.
    setToolTipText(state != null ? state.getHelpText() : null);
  }
}
