// Stand-in for the host platform's application object and its service lookup.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager

open class Application : ComponentManager("applicationService")

object ApplicationManager {
  private val application = Application()

  @JvmStatic
  fun getApplication(): Application = application
}
