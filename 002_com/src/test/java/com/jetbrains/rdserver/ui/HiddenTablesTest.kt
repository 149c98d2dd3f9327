/*
 * Four tests each build the least input that reaches one UI entry point and assert that its first
 * use throws ExceptionInInitializerError, so the failure comes from a static initializer and not
 * from the call's own logic. The shared options wrap a guest session, which both conversions and
 * the Alt+Enter test's project session use.
 */
package com.jetbrains.rdserver.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.intentions.AltEnterMenu
import com.jetbrains.rdserver.ui.converters.toBeModel
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import java.lang.reflect.Proxy
import javax.swing.JComboBox
import javax.swing.JTextField

/** UI classes that read their texts from an in-file table, which ships empty: each stops there when first used. */
class HiddenTablesTest {
  private val options = TrackOptions(ClientAppSession(ClientId("guest-tables"), ClientType.GUEST))

  @Test
  fun comboBoxConversionStopsAtTheEmptyTable() {
    // Under JVM rules, a class whose initializer failed throws NoClassDefFoundError on every later
    // use, so this assertion holds only while nothing earlier in the same JVM has touched that
    // class.
    assertThrows(ExceptionInInitializerError::class.java) { JComboBox(arrayOf("a")).toBeModel(options, Lifetime.Eternal) }
  }

  @Test
  fun newItemPopupConversionStopsAtTheEmptyTable() {
    assertThrows(ExceptionInInitializerError::class.java) { NewItemSimplePopupPanel(JTextField(), null).toBeModel(options, Lifetime.Eternal) }
  }

  // What makes a client's Alt+Enter menu is the platform's intention popup (not here); making one stops at the menu's table.
  @Test
  fun altEnterMenuStopsAtTheEmptyTable() {
    // A JDK proxy whose handler returns null for every call; any method with a primitive return
    // type would throw NullPointerException if it were reached.
    val editor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Editor::class.java)) { _, _, _ -> null } as Editor
    val projectSession = ClientProjectSession(Project("alt-enter"), options.session)
    assertThrows(ExceptionInInitializerError::class.java) { AltEnterMenu(projectSession, editor) }
  }

  @Test
  fun modCommandExecutorStopsAtTheEmptyTable() {
    assertThrows(ExceptionInInitializerError::class.java) { ApplicationManager.getApplication().getService(ModCommandExecutor::class.java) }
  }
}
