package com.intellij.ide.banner;

import com.intellij.ide.survey.OptionsHost;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** The part of the settings page that shows the status of its options' action. */
final class StatusPanel extends JPanel {
  final SettingsPanel owner;
  final OptionsHost model;

  StatusPanel(SettingsPanel owner, long key, OptionsHost model) {
    super(new BorderLayout());
    this.owner = owner;
    this.model = model;
    // Non-opaque, so the settings page background shows through this strip.
    setOpaque(false);
  }
}
