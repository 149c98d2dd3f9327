// Stand-in for the host platform's record of settings imported from an earlier installation at the first start.
package com.intellij.openapi.application

object ConfigImportHelper {
  @Volatile
  private var imported: Boolean = false

  @JvmStatic
  fun isConfigImported(): Boolean = imported

  @JvmStatic
  fun setConfigImported(value: Boolean) {
    imported = value
  }
}
