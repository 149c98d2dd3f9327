// Stand-in for the host platform's builder of a chooser popup (a list, table or tree to pick from).
package com.intellij.openapi.ui.popup;

public interface IPopupChooserBuilder<T> {
  JBPopup createPopup();
}
