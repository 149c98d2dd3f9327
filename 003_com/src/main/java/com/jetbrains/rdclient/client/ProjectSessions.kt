package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.ProjectManager

/** The front end's session in the default project. */
fun createDefaultProjectSession(session: ClientAppSession): ClientProjectSession =
  ClientProjectSession(ProjectManager.getInstance().defaultProject, session)
