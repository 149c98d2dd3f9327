package com.jetbrains.codeWithMe.model

/** How a shared session ended on the licensing side. */
enum class CWMSessionStatus { FREE_SESSION_STOPPED, EXPIRED }
