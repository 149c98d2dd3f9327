package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.popup.IPopupChooserBuilder
import com.intellij.openapi.ui.popup.JBPopupFactory
import java.util.Vector
import javax.swing.JList

/** The host's popup factory: a chooser popup asked for by a remote client is built for that client's session. */
class BackendPopupFactory : JBPopupFactory() {
  override fun <T> createPopupChooserBuilder(list: List<T>): IPopupChooserBuilder<T> {
    val session = ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication())
    // A local session keeps the platform's own chooser; only remote sessions get the backend
    // builder.
    if (session.isLocal) return super.createPopupChooserBuilder(list)
    // Vector copies the list, so changes made to it after this call do not reach the popup.
    return BackendBePopupChooserBuilder(session, JList(Vector(list)))
  }
}
