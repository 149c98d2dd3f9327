package com.jetbrains.rdserver.fileEditors

/**
 * Flags read by the guest's editor selection flows; their defaults let the normal path run.
 */
object GuestFileEditorManager {
  @Volatile
  private var primary: Boolean = true

  @Volatile
  private var secondary: Boolean = false

  fun primaryFlag(): Boolean = primary

  fun secondaryFlag(): Boolean = secondary
}
