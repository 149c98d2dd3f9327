package com.jetbrains.rdserver.build

import com.intellij.build.BuildProgressListener
import com.intellij.build.BuildViewManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.rd.createNestedDisposable
import com.jetbrains.rd.ide.model.buildModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel

/**
 * Sends a project's build events to the client as protocol models (see [toProtocolModel]); its
 * log category is the one that the model conversion reports to.
 */
class BuildHost(private val session: ClientProjectSession) : LifetimedService() {
  init {
    // Each event is fired as it arrives, converted along with its build id.
    val listener = BuildProgressListener { buildId, event ->
      session.protocolModel.buildModel.events.fire(event.toProtocolModel(session.project, buildId))
    }
    // The listener goes away when the service's lifetime ends, through a disposable nested in it.
    BuildViewManager.getInstance(session.project).addListener(listener, serviceLifetime.createNestedDisposable())
  }
}
