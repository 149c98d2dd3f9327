package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.Logger

@Suppress("DEPRECATION")
private val logger = Logger.getInstance(FrontendLocaleAndRegionListener::class.java)

/** Hears of changes to the front end's locale and region. */
internal class FrontendLocaleAndRegionListener
