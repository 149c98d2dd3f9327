// Stand-in for the rd platform's shared constants: what a user name may not hold.
package com.jetbrains.rd.platform

object RdConstants {
  /** Control characters (line breaks, tabs and the like), which a user name may not hold. */
  val notAllowedNameCharactersRegex: Regex = Regex("\\p{Cntrl}")
}
