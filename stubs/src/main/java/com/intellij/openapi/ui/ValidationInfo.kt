// Stand-in for the host platform's validation message of a dialog field.
package com.intellij.openapi.ui

data class ValidationInfo(val message: String)
