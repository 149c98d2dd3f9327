/*
 * Checks that asking the project for UserManager creates its registered implementation, whose
 * class initialiser is expected to end in a StringIndexOutOfBoundsException wrapped in
 * ExceptionInInitializerError.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.project.Project
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PluginXmlTest {
  @Test
  fun `the front end's user manager is created from its registration and stops at its own string table`() {
    val error = assertThrows<ExceptionInInitializerError> { UserManager.getInstance(Project("users")) }
    assertTrue(error.cause is StringIndexOutOfBoundsException, "$error")
  }
}
