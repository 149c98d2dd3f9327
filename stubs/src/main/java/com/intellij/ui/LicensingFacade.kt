// Stand-in for the host platform's view of the current licence: there is none.
package com.intellij.ui

open class LicensingFacade
