// Stand-in for the host platform's editor: a text editor that carries user data.
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolder

interface Editor : UserDataHolder {
  val project: Project?
}
