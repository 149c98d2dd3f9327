// Stand-in for the rd platform's lifetime of a project: it lives as long as the program.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val PROJECT_LIFETIME = Key.create<LifetimeDefinition>("project.lifetime")

/**
 * This lifetime never ends here, unlike the platform's project lifetime, which ends when the
 * project is disposed.
 */
val Project.lifetime: Lifetime
  get() = synchronized(this) {
    getUserData(PROJECT_LIFETIME) ?: Lifetime.Eternal.createNested().also { putUserData(PROJECT_LIFETIME, it) }
  }
