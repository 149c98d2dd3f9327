@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intellij.platform.split.connection.creators

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumeContinuation(
  private val helper: ReconnectHelper,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

  var savedFirst: Any? = null
  var savedSecond: Any? = null
  var savedLong = 0L
  var result: Result<Any?> = Result.success(null)
  var labelBits = 0

  // Stores the resumed value, flags the resume in the sign bit and re-enters the suspended call.
  public override fun invokeSuspend(value: Result<Any?>): Any? {
    result = value
    labelBits = labelBits or Int.MIN_VALUE
    return ReconnectHelper.attemptLoop(helper, null, null, this)
  }
}
