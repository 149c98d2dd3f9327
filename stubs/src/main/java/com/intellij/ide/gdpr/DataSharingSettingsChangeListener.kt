// Stand-in for the host platform's listener of data-sharing consent changes.
package com.intellij.ide.gdpr

import com.intellij.util.messages.Topic

interface DataSharingSettingsChangeListener {
  fun consentWritten()

  companion object {
    @JvmField
    val TOPIC: Topic<DataSharingSettingsChangeListener> = Topic(DataSharingSettingsChangeListener::class.java)
  }
}
