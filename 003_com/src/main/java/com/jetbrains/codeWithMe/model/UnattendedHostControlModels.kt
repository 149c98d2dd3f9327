package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** What the unattended host tells the client that controls it: the shared session it runs, if any. */
class UnattendedHostControlModel {
  /**
   * Null while the host runs no shared session.
   */
  val session: IProperty<SharedSessionModel?> = Property(null)
}

/** A shared session that the host runs; its controller may remove a user from it. */
class SharedSessionModel {
  /**
   * Fires with the id of the user to remove; a signal keeps no last value.
   */
  val kickUser: Signal<RdUserId> = Signal()
}
