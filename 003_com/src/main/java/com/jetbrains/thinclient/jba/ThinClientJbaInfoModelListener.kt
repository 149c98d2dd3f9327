package com.jetbrains.thinclient.jba

import com.intellij.ui.JBAccountInfoService

/** Answers the host's questions about the client's account from the client's account service. */
internal class ThinClientJbaInfoModelListener(val jbaInfoService: JBAccountInfoService = JBAccountInfoService.getInstance())
