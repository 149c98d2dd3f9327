package com.intellij.cwm.plugin.following.quickDoc

import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The host's quick documentation for the users who follow: made with its project, it binds itself to the following model. */
class BackendQuickDocHost(private val project: Project, scope: CoroutineScope) {
  /** The project's users and followers, once bound. */
  var model: FollowMeManager? = null
    /**
     * Set only by [bindWithModel].
     */
    private set

  init {
    // Binding happens later in [scope]; until [bindWithModel] runs, [model] stays null.
    scope.launch { BindWithModelJob(this@BackendQuickDocHost).run(this) }
  }

  fun bindWithModel() {
    model = FollowMeManager.getInstance(project)
  }
}
