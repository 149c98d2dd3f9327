package com.jetbrains.thinclient.reconnect

/** Ends [connection], made by [controller], when the host ends the session. */
fun ThinClientController.Companion.terminate(connection: ClientConnection, controller: ThinClientController) {
  connection.terminate()
}
