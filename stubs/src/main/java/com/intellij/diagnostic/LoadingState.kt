// Stand-in for the host platform's start phases: the stand-in host is ready once it runs a starter.
package com.intellij.diagnostic

enum class LoadingState {
  APP_READY;

  fun isOccurred(): Boolean = true
}
