// Stand-in for the host platform's listener of the default project's creation (an application message bus topic).
package com.intellij.openapi.project.impl

import com.intellij.openapi.project.Project
import com.intellij.util.messages.Topic

interface DefaultProjectListener {
  fun defaultProjectImplCreated(defaultProject: Project)

  companion object {
    @JvmField
    val TOPIC: Topic<DefaultProjectListener> = Topic(DefaultProjectListener::class.java)
  }
}
