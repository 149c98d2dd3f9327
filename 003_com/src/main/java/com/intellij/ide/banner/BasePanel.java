package com.intellij.ide.banner;

import com.intellij.ide.bootstrap.FlowMarker;
import com.intellij.ide.bootstrap.Guard;
import com.intellij.ide.bootstrap.Marker;
import com.intellij.ui.components.JBPanel;

/**
 * The base of every page of the licence dialog. Also holds control-flow flags left by the
 * obfuscator, read by the pages under several names.
 */
abstract class BasePanel extends JBPanel<BasePanel> {
  /**
   * Each accessor returns the shared array itself, not a copy, so writes through it reach every
   * page; null until assigned.
   */
  private static Marker[] markers;
  private static Guard[] table;
  private static FlowMarker[] flowMarkers;

  static Marker[] markers() {
    return markers;
  }

  static Guard[] table() {
    return table;
  }

  static FlowMarker[] flowMarkers() {
    return flowMarkers;
  }
}
