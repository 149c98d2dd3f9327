package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.dsl.builder.Cell
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.SwingUtilities

/**
 * Tried in this order, and the first one that is a regular file wins.
 */
private val DEFAULT_KEYS = listOf("id_ed25519", "id_ecdsa", "id_rsa", "id_dsa")

/** Finds the user's default SSH key, used when the key path is left empty, and shows it on the field. */
internal fun KeyPathSyncAction(state: AuthDialogState, field: Cell<TextFieldWithBrowseButton>) {
  val folder = Path.of(System.getProperty("user.home"), ".ssh")
  // When no key is found, the state and the field are left as they were.
  val found = DEFAULT_KEYS.map(folder::resolve).firstOrNull(Files::isRegularFile)?.toString() ?: return
  state.connectionParams.autodetectedKeyPath = found
  // Swing components must be changed on the event thread.
  SwingUtilities.invokeLater { field.component.toolTipText = found }
}
