package com.jetbrains.rdserver.lux.util

import com.intellij.ide.DataManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeDirectTransferComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

/**
 * A control that shows [component] to the client of [session] as drawn (direct transfer) rather than converted
 * into controls, while [lifetime] lives; data asked of it comes from [dataContextComponent]'s provider, if given.
 */
fun createDirectTransferComponent(lifetime: Lifetime,
                                  session: ClientAppSession,
                                  component: JComponent,
                                  dataContextComponent: JComponent? = null): BeControl {
  // The property is set only if [lifetime] is still alive, and it is cleared on termination.
  // isUnderDirectTransfer holds for the component and its children for just that long.
  lifetime.bracketIfAlive({ component.putClientProperty(DIRECT_TRANSFER_PROPERTY, true) },
                          { component.putClientProperty(DIRECT_TRANSFER_PROPERTY, null) })
  // No provider is registered when there is no data context component, or when that component has
  // no provider.
  val provider = dataContextComponent?.let { DataManager.getDataProvider(it) }
  if (provider != null) {
    lifetime.bracketIfAlive({ DataManager.registerDataProvider(component, provider) }, { DataManager.removeDataProvider(component) })
  }
  // The control carries only the session's client id.
  return BeDirectTransferComponent(session.clientId.value)
}
