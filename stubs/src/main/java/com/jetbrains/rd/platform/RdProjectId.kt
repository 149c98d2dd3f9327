// Stand-in for the rd platform's id of a project shared over the protocol, kept in the project's user data.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import java.util.concurrent.atomic.AtomicInteger

data class RdProjectId(val value: Int)

private val PROJECT_ID = Key.create<RdProjectId>("RdProjectId")
private val nextId = AtomicInteger()

fun Project.getOrCreateRdProjectId(): RdProjectId = synchronized(this) {
  getUserData(PROJECT_ID) ?: RdProjectId(nextId.incrementAndGet()).also { putUserData(PROJECT_ID, it) }
}
