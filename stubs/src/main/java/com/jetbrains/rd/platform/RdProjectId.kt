// Stand-in for the rd platform's id of a project shared over the protocol (see RdProjectLookup.kt).
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

fun Project.getOrCreateRdProjectId(): RdProjectId = getRdProjectId()
