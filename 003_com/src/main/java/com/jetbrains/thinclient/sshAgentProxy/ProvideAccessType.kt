package com.jetbrains.thinclient.sshAgentProxy

/** How long the user's answer to the host's request holds. */
enum class ProvideAccessType { AllowForSession, AllowForThisRequest }
