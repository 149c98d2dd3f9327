// Stand-in for the host platform's typed service lookup.
package com.intellij.openapi.components

inline fun <reified T : Any> ComponentManagerEx.service(): T =
  getService(T::class.java) ?: throw IllegalStateException("service ${T::class.java.name} is not registered in $this")
