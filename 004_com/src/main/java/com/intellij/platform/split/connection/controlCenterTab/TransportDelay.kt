package com.intellij.platform.split.connection.controlCenterTab

import kotlin.time.Duration

/** A round-trip delay as the delay of one side (half of it), which is what a transport adds. */
internal fun Duration.toTransportDelay(): Duration = this / 2
