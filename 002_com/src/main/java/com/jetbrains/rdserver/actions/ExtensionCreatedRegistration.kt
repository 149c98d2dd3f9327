/*
 * On execute, suspends while the host sends its action registry to the stored actions model.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionsModel

internal class ExtensionCreatedRegistration(
  private val host: BackendActionsRegistrationHost,
  private val model: AsyncActionsModel
) {
  suspend fun execute() {
    host.sendActionRegistry(model)
  }
}
