// Stand-in for the host platform's project: its services come from `projectService` registrations.
package com.intellij.openapi.project

import com.intellij.idea.Registration
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.util.messages.MessageBus

open class Project(val name: String) : ComponentManager("projectService"), UserDataHolder by UserDataHolderBase() {
  val messageBus: MessageBus = MessageBus()

  /** The project's folder; none for the default project. */
  var basePath: String? = null

  @Volatile
  var isDisposed: Boolean = false

  override fun accepts(registration: Registration): Boolean = registration["client"] == null

  override fun toString(): String = name
}
