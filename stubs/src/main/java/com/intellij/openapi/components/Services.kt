// Stand-in for the host platform's lookup of an application service.
package com.intellij.openapi.components

import com.intellij.openapi.application.ApplicationManager

inline fun <reified T : Any> service(): T =
  ApplicationManager.getApplication().getService(T::class.java) ?: throw IllegalStateException("service ${T::class.java.name} is not registered")
