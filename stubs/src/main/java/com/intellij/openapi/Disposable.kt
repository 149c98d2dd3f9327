// Stand-in for the host platform's disposable object.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
