package com.jetbrains.thinclient

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.UserDataHolderBase
import java.lang.reflect.Proxy

/** An editor that only carries user data; anything else it is asked fails. */
fun testEditor(): Editor {
  val data = UserDataHolderBase()
  // Only user data works. Equals is always false and the hash follows the holder, so each proxy is
  // distinct even from itself.
  return Proxy.newProxyInstance(Editor::class.java.classLoader, arrayOf(Editor::class.java)) { _, method, args ->
    when (method.name) {
      "getUserData", "putUserData" -> method.invoke(data, *args)
      "hashCode" -> System.identityHashCode(data)
      "equals" -> false
      "toString" -> "test editor"
      else -> throw UnsupportedOperationException(method.name)
    }
  } as Editor
}
