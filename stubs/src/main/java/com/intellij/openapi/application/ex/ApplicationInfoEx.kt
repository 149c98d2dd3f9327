// Stand-in for the host platform's extended application information: the build's dates.
package com.intellij.openapi.application.ex

import java.util.Calendar

interface ApplicationInfoEx {
  fun getBuildTime(): Calendar

  fun getMajorReleaseBuildDate(): Calendar
}
