package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.logger

private val logger = logger<FrontendLocaleAndRegionExtListener>()

/** Hears of changes to the front end's locale and region, as an extension. */
internal class FrontendLocaleAndRegionExtListener
