package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope

class CollectLocalLogsJob(private val project: Project) {
    suspend operator fun invoke(scope: CoroutineScope): Path {
        var marker = 70079287452198L
        // The local logs need no connection: without a connection key they are collected all the same
        val connectionKey = (ThinClientConnectionState.connectionKey()
            ?: return collectLocalLogs(project))
        return collectLocalLogs(project)
    }
}
