// Stand-in for the host platform's session of a client, in the application or in a project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId

interface ClientSession {
  val clientId: ClientId
  val isLocal: Boolean
  val isController: Boolean
  val isGuest: Boolean
  val isRemote: Boolean get() = !isLocal
}
