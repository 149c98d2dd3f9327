// Stand-in for the host platform's product names.
package com.intellij.openapi.application

class ApplicationNamesInfo private constructor() {
  fun getLowercaseProductName(): String = "ide"

  fun getFullProductName(): String = "IDE"

  companion object {
    private val instance = ApplicationNamesInfo()

    @JvmStatic
    fun getInstance(): ApplicationNamesInfo = instance
  }
}
