/*
 * Keeps one Logger, created with CwmConstants as its category, and hands it out through a
 * JVM-static getter.
 */
package com.intellij.cwm.licensing

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger

object CwmLogHolder {
    private val logger = logger<CwmConstants>()

    @JvmStatic
    fun getLogger(): Logger {
        return logger
    }
}
