// Stand-in for the host platform's extended project manager.
package com.intellij.openapi.project.ex

import com.intellij.openapi.project.ProjectManager

open class ProjectManagerEx : ProjectManager() {
  companion object {
    @JvmStatic
    fun getInstanceEx(): ProjectManagerEx = getInstance() as ProjectManagerEx
  }
}
