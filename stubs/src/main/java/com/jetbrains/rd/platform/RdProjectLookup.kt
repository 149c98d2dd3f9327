// Stand-in for the rd platform's mapping between projects and their protocol ids.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

private val projectsById = ConcurrentHashMap<RdProjectId, Project>()
private val idsByProject = ConcurrentHashMap<Project, RdProjectId>()
private val lastProjectId = AtomicInteger()

fun Project.getRdProjectId(): RdProjectId = idsByProject.computeIfAbsent(this) {
  RdProjectId(lastProjectId.incrementAndGet()).also { id -> projectsById[id] = this }
}

fun RdProjectId.toProject(): Project? = projectsById[this]?.takeUnless { it.isDisposed }
