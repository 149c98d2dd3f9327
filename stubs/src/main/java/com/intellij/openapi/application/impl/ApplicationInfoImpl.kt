// Stand-in for the host platform's application information, read before the application starts:
// this build's time stands for both dates.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.ex.ApplicationInfoEx
import java.util.Calendar

class ApplicationInfoImpl private constructor() : ApplicationInfoEx {
  private val buildTime: Calendar = Calendar.getInstance()

  override fun getBuildTime(): Calendar = buildTime.clone() as Calendar

  override fun getMajorReleaseBuildDate(): Calendar = buildTime.clone() as Calendar

  override fun getFullApplicationName(): String = "IDE"

  override fun getVersionName(): String = "IDE"

  companion object {
    private val shadow = ApplicationInfoImpl()

    @JvmStatic
    fun getShadowInstance(): ApplicationInfoEx = shadow
  }
}
