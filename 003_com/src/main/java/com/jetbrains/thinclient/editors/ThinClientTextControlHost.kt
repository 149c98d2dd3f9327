package com.jetbrains.thinclient.editors

import com.intellij.openapi.diagnostic.logger

private val logger = logger<ThinClientTextControlHost>()

/** The front end's host of the text controls that bind its editors to the host's. */
internal class ThinClientTextControlHost
