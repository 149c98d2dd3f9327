// Stand-in for the host platform's general settings.
package com.intellij.ide

class GeneralSettings {
  @Volatile
  var isSyncOnFrameActivation: Boolean = true

  companion object {
    private val instance = GeneralSettings()

    @JvmStatic
    fun getInstance(): GeneralSettings = instance
  }
}
