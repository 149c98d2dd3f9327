package com.jetbrains.thinclient.settings

import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService

/** The front end's store of the settings kept in step with the host. */
class FrontendSettingsStorageService : RdSettingsStorageService()
