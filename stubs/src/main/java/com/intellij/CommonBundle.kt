// Stand-in for the host platform's common messages.
package com.intellij

object CommonBundle : DynamicBundle("messages.CommonBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any): String = getMessage(key, *params)

  @JvmStatic
  fun getOkButtonText(): String = "OK"

  @JvmStatic
  fun getCancelButtonText(): String = "Cancel"
}
