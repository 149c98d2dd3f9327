/*
 * Asserts that each of five services, reached through its usual lookup, fails on first use with
 * ExceptionInInitializerError caused by StringIndexOutOfBoundsException.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rdserver.filters.BackendConsoleFilterHost
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortValidator
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

/** The registered services whose strings come from an in-file table stop at that table, which ships empty. */
class EmptyStringTablesTest {
  @Test
  fun `undo manager, undo spy, console filter host, port forwarding and its validator fail when first used`() {
    val project = Project("p")
    // The guest project session is needed because the console filter host is looked up on the
    // session, not on the project.
    val session = ClientProjectSession(project, ClientAppSession(ClientId("guest"), ClientType.GUEST))
    // Each entry is a lambda so the lookup runs inside assertThrows; building the list would
    // otherwise throw before any assertion.
    for (create in listOf(
      { UndoManager.getInstance(project) },
      { project.getService(UndoSpy::class.java) },
      { session.getService(BackendConsoleFilterHost::class.java) },
      { PortForwardingManager.getInstance() },
      { ForwardedPortValidator.validatePortInRange(80) },
    )) {
      val error = assertThrows(ExceptionInInitializerError::class.java) { create() }
      // Checking the cause separates this failure from other initialiser errors, such as a null or
      // a bad cast thrown during initialisation.
      assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
    }
  }
}
