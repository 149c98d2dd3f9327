package com.jetbrains.codeWithMe.peer

/** What a client peer told about itself: the account subject of its user, if signed in. */
interface ClientPeerInfo {
  /**
   * Null for a user who is not signed in.
   */
  fun getUserSubject(): String?
}
