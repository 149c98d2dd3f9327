package com.jetbrains.rd.platform.codeWithMe.settings

/** The store of the settings that are kept in step between the front end and the host. */
open class RdSettingsStorageService
