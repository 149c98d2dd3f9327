package com.intellij.platform.split.connection.network.turn.data

/** The state of a TURN channel binding. */
enum class ChannelState { PENDING, ACTIVE }
