package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession

/**
 * What a client may do in a project. A guest may write files only once the host grants it.
 */
class ClientPermissionManager(session: ClientProjectSession) {
  /**
   * Non-guests start with write access. The field is volatile, so a grant made on one thread is
   * seen on others.
   */
  @Volatile
  var fileWriteAccess: Boolean = !session.isGuest

  fun hasFileWriteAccess(): Boolean = fileWriteAccess

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = session.getService(ClientPermissionManager::class.java)!!
  }
}
