package com.jetbrains.rdserver.connection2

/** The host's answer to a client that asks to connect. */
enum class ConnectionState { Accepted, Declined, GuestLimitReached, PasswordRequired }
