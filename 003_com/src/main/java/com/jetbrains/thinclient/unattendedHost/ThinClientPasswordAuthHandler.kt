package com.jetbrains.thinclient.unattendedHost

/** Answers an unattended host's request for its password, for the host of [url]. */
class ThinClientPasswordAuthHandler(val url: String)
