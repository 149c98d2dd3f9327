package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** A user that may come and go: [connected] tells whether it is connected now. */
class ConnectableUser(val user: RdUserModel, val connected: IProperty<Boolean>)

/** The host registers its own user under the local client id. */
val RdUserModel.isHost: Boolean
  get() = userId.clientIdValue == ClientId.localId.value

/** The users of a project's shared session, who follows whom, and the actions on a user. */
abstract class UserManager(protected val project: Project) {
  /**
   * A child of Lifetime.Eternal, so it lives until something terminates it explicitly.
   */
  protected val serviceLifetime: Lifetime = Lifetime.Eternal.createNested()

  /** Whether this side may run the session's actions. */
  abstract val cwmActionsAllowed: Boolean

  /**
   * Only subclasses can write it; everyone else reads it through [sessionEnabled], which stays
   * false until set.
   */
  protected val sessionEnabledProperty: IProperty<Boolean> = Property(false)
  val sessionEnabled: IPropertyView<Boolean> get() = sessionEnabledProperty

  private val myConnectableUsers = ViewableMap<RdUserId, ConnectableUser>()
  val connectableUsers: IViewableMap<RdUserId, ConnectableUser> get() = myConnectableUsers

  private val meProperty = Property<RdUserModel?>(null)
  /** The local user, once it is registered. */
  val me: IPropertyView<RdUserModel?> get() = meProperty

  /** The users who follow the local user. */
  protected val followersList = ViewableList<RdUserModel>()
  /**
   * A read-only view; subclasses change [followersList].
   */
  val followers: IViewableList<RdUserModel> get() = followersList

  /** The user whom the local user follows. */
  protected val leadProperty: IProperty<RdUserModel?> = Property(null)
  /**
   * A read-only view; subclasses change [leadProperty], and null means no user is followed.
   */
  val lead: IPropertyView<RdUserModel?> get() = leadProperty

  /** The last user whom the local user followed. */
  protected var recentLead: IPropertyView<RdUserModel?> = Property(null)

  /** Keeps [user] among the users while [lifetime] lives. */
  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    // The entry goes away when [lifetime] ends; every registered user starts out connected.
    myConnectableUsers.put(lifetime, user.userId, ConnectableUser(user, Property(true)))
    // The user whose id matches the current client session becomes [me].
    if (user.userId.clientIdValue == ClientSessionsUtil.getCurrentSession(application).clientId.value) {
      meProperty.value = user
      // Cleared only if [me] is still this user, so an older lifetime ending cannot clear a user
      // registered later.
      lifetime.onTermination { if (meProperty.value == user) meProperty.value = null }
    }
  }

  abstract fun jumpTo(user: RdUserModel)

  abstract fun startFollowing(user: RdUserModel)

  abstract fun stopFollowing()

  abstract fun requestFollowing(user: RdUserModel, force: Boolean)

  abstract fun requestStopFollowing(user: RdUserModel)

  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  /** The actions that a user's entry offers. */
  open fun createUserActions(user: RdUserModel): List<AnAction> = emptyList()

  companion object {
    @JvmStatic
    fun getInstance(project: Project): UserManager = project.service<UserManager>()
  }
}
