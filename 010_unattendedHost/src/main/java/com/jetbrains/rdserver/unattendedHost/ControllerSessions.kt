package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession

/** The session of the client that controls the unattended host; fails when none is connected. */
val Application.controllerSession: ClientAppSession
  get() = getControllerSessionOrNull(this) ?: error("no controlling client is connected")
