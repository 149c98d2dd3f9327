package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.ProjectManager

/** The front end's session in the default project (the one it got as it was registered, if the project was made by then). */
fun createDefaultProjectSession(session: ClientAppSession): ClientProjectSession =
  ProjectManager.getInstance().defaultProject.let { ClientSessionsManager.getProjectSession(it, session.clientId) ?: ClientProjectSession(it, session) }
