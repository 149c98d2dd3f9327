// Stand-in for the host platform's navigation target.
package com.intellij.pom

interface Navigatable {
  fun navigate(requestFocus: Boolean)

  fun canNavigate(): Boolean = true
}
