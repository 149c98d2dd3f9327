// Stand-in for the rd platform's id of a project as a property.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

val Project.rdProjectId: RdProjectId get() = getOrCreateRdProjectId()
