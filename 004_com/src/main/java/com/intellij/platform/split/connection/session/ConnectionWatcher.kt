package com.intellij.platform.split.connection.session

/** Watches the state of the session's connections; the session's log is named after it. */
class ConnectionWatcher
