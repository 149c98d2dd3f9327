// Stand-in for the host platform's builder of a chooser popup (a list, table or tree to pick from).
package com.intellij.openapi.ui.popup;

import com.intellij.util.Consumer;

public interface IPopupChooserBuilder<T> {
  IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> callback);
  JBPopup createPopup();
}
