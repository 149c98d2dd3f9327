package com.jetbrains.rdserver.sshlinks

import com.intellij.openapi.application.ApplicationManager

/** Keeps the links, over SSH, that the unattended host printed for its project. */
class SshLinkRegistry {
  private val store = SshLinkStore()

  fun linkStore(): SshLinkStore = store

  companion object {
    @JvmStatic
    val instance: SshLinkRegistry
      get() = ApplicationManager.getApplication().getService(SshLinkRegistry::class.java)!!
  }
}

class SshLinkStore {
  /**
   * Volatile so a reader on another thread sees the list once storeLinks returns.
   */
  @Volatile
  var links: List<String> = emptyList()
    private set

  fun storeLinks(vararg links: String) {
    // Replaces rather than appends; a call with no links clears the list.
    this.links = links.toList()
  }
}
