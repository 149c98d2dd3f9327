/*
 * Checks that one UI DSL renderer gives a remote client a JPanel with one JLabel per text call,
 * here "a" and "!", while outside a client id it gives a single JLabel holding the joined text
 * "a!".
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeWithMe.ClientId
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.JPanel

class BeUIDslRendererProviderTest {
  private val provider = BeUIDslRendererProvider()

  /**
   * The renderer is asked for row 0 holding "a", neither selected nor focused.
   */
  private fun render(): java.awt.Component = provider.getLcrRenderer<String> { text(value); text("!") }
    .getListCellRendererComponent(JList(arrayOf("a")), "a", 0, false, false)

  @Test
  fun remoteRowsArePanelsWithAPartEachTheLocalOnesTheDefault() {
    val guest = ClientId.withClientId(ClientId("guest-lcr")) { render() } as JPanel
    assertEquals(listOf("a", "!"), guest.components.map { (it as JLabel).text })
    assertEquals("a!", assertInstanceOf(JLabel::class.java, render()).text)
  }
}
