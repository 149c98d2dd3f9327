package com.jetbrains.thinclient.sshAgentProxy

/** Which agent answers the host: the user's own, or an agent of the IDE's holding one given key. */
enum class ForwardingType { LocalAgent, SpecifiedKey }
