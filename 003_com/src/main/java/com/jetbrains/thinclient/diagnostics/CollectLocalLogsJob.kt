package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope

class CollectLocalLogsJob(private val project: Project) {
    suspend operator fun invoke(scope: CoroutineScope): Path {
        var marker = 70079287452198L
        // Without a connection key the job object itself is handed back instead of a log path
        val connectionKey = (ThinClientConnectionState.connectionKey()
            ?: return this as Path)
        return collectLocalLogs(project)
    }
}
