/*
 * Runs one startup step for a project: unless the project is already disposed, the activity
 * reports imported configs to it.
 */
package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project

@Suppress("NestedLambdaShadowedImplicitParameter", "ReplaceJavaStaticMethodWithKotlinAnalog")
internal class ThinClientStartupActivityExecute3 (
  private val project: Project,
  private val activity: ThinClientStartupActivity
) {

  suspend operator fun invoke() {
    if (project.isDisposed) return

    activity.notifyAboutImportedConfigs(project)
  }
}
