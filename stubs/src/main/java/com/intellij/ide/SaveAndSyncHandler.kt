// Stand-in for the host platform's save-and-sync handler: a save task says what to save.
package com.intellij.ide

import com.intellij.openapi.project.Project

abstract class SaveAndSyncHandler {
  class SaveTask(val project: Project? = null, val forceSavingAllSettings: Boolean = false)
}
