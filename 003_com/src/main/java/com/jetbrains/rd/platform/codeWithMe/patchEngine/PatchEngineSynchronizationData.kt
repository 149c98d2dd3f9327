package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

/** Sent with a call to the host: the number of the front end's last request, which the host handles first. */
@Serializable
data class PatchEngineSynchronizationData(val lastQueuedRequestId: Long)
