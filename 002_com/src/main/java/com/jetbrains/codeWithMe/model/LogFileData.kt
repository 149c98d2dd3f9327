package com.jetbrains.codeWithMe.model

import java.util.UUID

/** The host's logs as sent to a client: the file transmission it can take them from. */
class LogFileData(val name: String, val uuid: UUID)
