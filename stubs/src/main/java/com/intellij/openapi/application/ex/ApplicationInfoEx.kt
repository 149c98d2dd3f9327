// Stand-in for the host platform's extended application information: the build's dates and names.
package com.intellij.openapi.application.ex

import java.util.Calendar

interface ApplicationInfoEx {
  fun getBuildTime(): Calendar

  fun getMajorReleaseBuildDate(): Calendar

  fun getFullApplicationName(): String

  fun getVersionName(): String
}
