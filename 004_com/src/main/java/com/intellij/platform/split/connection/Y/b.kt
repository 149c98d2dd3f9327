package com.intellij.platform.split.connection.Y

/** The state of a wire's connection: not yet established ([C]), connected ([e]), closed ([u]), refused ([I]) or failed ([J]). */
sealed class b
