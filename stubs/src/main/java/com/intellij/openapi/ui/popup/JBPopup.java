// Stand-in for the host platform's popup.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public interface JBPopup extends Disposable {
  JComponent getContent();
  boolean isVisible();
  boolean isDisposed();
  void cancel();
  void showUnderneathOf(java.awt.Component component);
  void addListener(JBPopupListener listener);
  void removeListener(JBPopupListener listener);
}
