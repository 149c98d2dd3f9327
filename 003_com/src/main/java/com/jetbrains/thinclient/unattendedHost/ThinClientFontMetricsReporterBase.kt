package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Tells the host how the front end renders text, so that what the host draws fits. */
interface ThinClientFontMetricsReporterBase {
  /** Starts reporting to [session] for as long as [lifetime] lives. */
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Called when text drawn by the host came out at another size than on the front end. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)
}
