// Stand-in for the host platform's settings controller that settings reads and writes are delegated to.
package com.intellij.platform.settings

interface DelegatedSettingsController
