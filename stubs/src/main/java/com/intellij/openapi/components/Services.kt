// Stand-in for the host platform's typed service lookup.
package com.intellij.openapi.components

import com.intellij.openapi.application.ApplicationManager

inline fun <reified T : Any> ComponentManagerEx.service(): T =
  getService(T::class.java) ?: throw IllegalStateException("service ${T::class.java.name} is not registered in $this")

/** An application service. */
inline fun <reified T : Any> service(): T = ApplicationManager.getApplication().service()

/** The failure of a service lookup that found no registration. */
fun serviceNotFoundError(componentManager: ComponentManagerEx, serviceClass: Class<*>): Nothing =
  throw IllegalStateException("service ${serviceClass.name} is not registered in $componentManager")
