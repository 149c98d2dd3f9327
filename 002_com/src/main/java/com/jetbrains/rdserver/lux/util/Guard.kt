package com.jetbrains.rdserver.lux.util

/** A control-flow flag of the obfuscated code: always set, so the normal path runs. */
fun isGuardEnabled(): Boolean = true
