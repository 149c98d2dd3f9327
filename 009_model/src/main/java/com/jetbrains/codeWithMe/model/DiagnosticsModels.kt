package com.jetbrains.codeWithMe.model

/** The fingerprints of the host's session, by which a client finds the logs of the same session. */
class FingerprintsData(val fingerprints: List<String>)
