/*
 * Reacts to the default project being created by passing the session, its lifetime definition and
 * that project to SessionBootstrap.start, so bootstrap work begins only once a default project
 * exists.
 */
package com.jetbrains.rdserver.connection

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.impl.DefaultProjectListener
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl

class ProjectSessionListener internal constructor(internal val session: RemoteAppSessionImpl, internal val lifetime: LifetimeDefinition) : DefaultProjectListener {

  override fun defaultProjectImplCreated(defaultProject: Project) {
    SessionBootstrap.start(session, lifetime, defaultProject)
  }
}
