package com.jetbrains.rdserver.actions

/**
 * The timestamps (modification stamps) that an action was invoked under, made by a
 * [BackendActionTimestampProvider] and compared by a [BackendActionTimestampValidator].
 */
interface ActionTimestampSet {
  /**
   * One shared instance stands for every set with no timestamps, so none is made per request.
   */
  companion object {
    /** The set with no timestamps in it. */
    val EMPTY: ActionTimestampSet = object : ActionTimestampSet {}
  }
}

/** What a [BackendActionTimestampValidator] answers when a request's timestamps differ from the actual ones. */
interface TimestampUpgradeResult
