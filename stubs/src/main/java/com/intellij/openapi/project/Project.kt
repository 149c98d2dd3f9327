// Stand-in for the host platform's project: a named container of project services.
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManager

open class Project(val name: String = "project") : ComponentManager("projectService") {
  @Volatile
  var isDisposed: Boolean = false
}
