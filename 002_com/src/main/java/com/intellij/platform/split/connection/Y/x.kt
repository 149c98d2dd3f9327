package com.intellij.platform.split.connection.Y

/** How the host answered the connection request of a wire. */
enum class x { ACCEPTED, DECLINED, USER_DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED }
