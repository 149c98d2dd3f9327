package com.jetbrains.rdserver.build

/**
 * Sends a project's build events to the client as protocol models (see [toProtocolModel]); its
 * log category is the one that the model conversion reports to.
 */
class BuildHost
