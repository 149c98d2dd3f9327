// Stand-in for the host platform's account service: nobody is signed in.
package com.intellij.ui;

public interface JBAccountInfoService {
  /** The signed-in user's id token; none (null), as nobody is signed in. */
  String getIdToken();

  static JBAccountInfoService getInstance() {
    return () -> null;
  }
}
