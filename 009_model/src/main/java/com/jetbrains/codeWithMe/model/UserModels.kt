package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A user of a shared session, by the value of its client id. */
data class RdUserId(val clientIdValue: String)

/** A user as every participant sees it: its id, its name and the colour bucket it is drawn in. */
data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)

/** What changes about a user while it takes part: whether it is connected. */
class RdUserProperties {
  /**
   * A user counts as connected from the moment its properties are made until something sets this
   * to false.
   */
  val connected: IProperty<Boolean> = Property(true)
}
