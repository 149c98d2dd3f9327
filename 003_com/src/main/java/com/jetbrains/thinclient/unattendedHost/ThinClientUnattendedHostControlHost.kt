package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.UnattendedHostControlModel
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** The thin client's end of the control of an unattended host: the control session while there is one. */
class ThinClientUnattendedHostControlHost {
  /**
   * Null while there is no control session. Listeners of the property see each session start and
   * end.
   */
  val session: IProperty<ThinClientUnattendedHostControlSession?> = Property(null)

  companion object {
    // One instance, made by the service container.
    @JvmStatic
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}

/** A control session with the unattended host; [model] is there once the host has sent it. */
class ThinClientUnattendedHostControlSession(val model: UnattendedHostControlModel?)
