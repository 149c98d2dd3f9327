package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.Logger

@Suppress("DEPRECATION")
private val logger = Logger.getInstance(FrontendLocaleAndRegionListener::class.java)
