package com.jetbrains.rd.platform.codeWithMe.portForwarding

// The port kinds read as properties, as the port-forwarding tab's updater reads them.
val PortConfiguration.isPerClientReversedForwardedPort: Boolean get() = isPerClientReversedForwardedPort(this)

/**
 * Both forms always agree: each property only calls the function.
 */
val PortConfiguration.isExposedPort: Boolean get() = isExposedPort(this)
