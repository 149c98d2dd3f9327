package com.jetbrains.thinclient.lux.swing

import javax.swing.JPanel

/** A panel of the front end that shows a component the host draws (a lux control). */
open class LuxFrontendPanel : JPanel()
