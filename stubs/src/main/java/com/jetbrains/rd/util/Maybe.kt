// Stand-in for the rd framework's optional value.
package com.jetbrains.rd.util

/** A previous value that may not exist (before the first one). */
sealed class Maybe<out T> {
  object None : Maybe<Nothing>()
  class Just<out T>(val value: T) : Maybe<T>()

  val asNullable: T? get() = (this as? Just)?.value
}
