package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** Asks [userId] to follow the one who sends it; [force] follows without asking. */
data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)

/** Someone who followed [fromUser] now follows [toUser], whom [fromUser] follows. */
data class RdUserFollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)

/** The session's users as the host tells a client of them, and the client's following requests. */
class UserModel {
  val users: ViewableMap<RdUserId, RdUserModel> = ViewableMap()
  /**
   * Kept in a separate map from [users], keyed by the same id type.
   */
  val userProperties: ViewableMap<RdUserId, RdUserProperties> = ViewableMap()

  /** The users who follow this client. */
  val followers: ViewableList<RdUserId> = ViewableList()

  /** The user whom this client follows. */
  val follow: Property<RdUserId?> = Property(null)
  /**
   * These are one-shot events and keep no value, unlike [follow]; a late subscriber never sees
   * earlier ones.
   */
  val followingRequest: Signal<RdUserFollowingRequest> = Signal()
  val stopFollowingRequest: Signal<RdUserId> = Signal()
  val followingRetarget: Signal<RdUserFollowingRetarget> = Signal()
  val jumpTo: Signal<RdUserId> = Signal()
}
