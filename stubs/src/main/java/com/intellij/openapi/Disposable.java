// Stand-in for the host platform's disposable.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
