// Stand-in for the rd protocol model of a request to save the host's settings.
package com.jetbrains.rd.ide.model

data class RdSaveSettingsRequest(val forceSavingAllSettings: Boolean, val forceExecuteImmediately: Boolean) : RdRequest()
