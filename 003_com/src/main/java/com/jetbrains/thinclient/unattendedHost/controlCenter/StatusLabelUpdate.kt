package com.jetbrains.thinclient.unattendedHost.controlCenter

import org.jetbrains.annotations.Nls

/** The state of the host connection shown next to the host's name. */
enum class StatusKind { None, Ok, Warning, Error }

/** A new state for the status label, with what to tell about it. */
data class StatusLabelUpdate(val kind: StatusKind, @Nls val description: String?)
