package com.jetbrains.rdserver.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import javax.swing.JComboBox
import javax.swing.JTextField

/** UI classes that read their texts from an in-file table, which ships empty: each stops there when first used. */
class HiddenTablesTest {
  private val options = TrackOptions(ClientAppSession(ClientId("guest-tables"), ClientType.GUEST))

  @Test
  fun comboBoxConversionStopsAtTheEmptyTable() {
    assertThrows(ExceptionInInitializerError::class.java) { JComboBox(arrayOf("a")).toBeModel(options, Lifetime.Eternal) }
  }

  @Test
  fun newItemPopupConversionStopsAtTheEmptyTable() {
    assertThrows(ExceptionInInitializerError::class.java) { NewItemSimplePopupPanel(JTextField(), null).toBeModel(options, Lifetime.Eternal) }
  }

  @Test
  fun altEnterMenuStopsAtTheEmptyTable() {
    val menuClass = com.jetbrains.rdserver.ui.intentions.AltEnterMenu::class.java
    assertThrows(ExceptionInInitializerError::class.java) { Class.forName(menuClass.name, true, menuClass.classLoader) }
  }

  @Test
  fun modCommandExecutorStopsAtTheEmptyTable() {
    assertThrows(ExceptionInInitializerError::class.java) { ApplicationManager.getApplication().getService(ModCommandExecutor::class.java) }
  }
}
