package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** The settings pages that the host shows in a client's settings dialog, one session per project (or none). */
class RemoteSettingsModel {
  /**
   * Keyed by project, with a null project id for settings tied to none; the map holds at most one
   * session per key.
   */
  val remoteSettingsSessions: ViewableMap<RemoteSettingsSessionKey, RemoteSettingsSession> = ViewableMap()
}

/**
 * Created once per protocol; later calls return the same model.
 */
fun IProtocol.getRemoteSettingsModel(): RemoteSettingsModel = getOrCreateExtension(RemoteSettingsModel::class) { RemoteSettingsModel() }

/**
 * A data class, so two keys with the same project id are equal and find the same session.
 */
data class RemoteSettingsSessionKey(val projectId: RdProjectId?)

/** A page of the host's settings as the client lists it. */
data class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val description: String?,
  val parentId: String?,
  val children: List<ConfigurableChild>,
  val isTopComponentProvider: Boolean,
  val weight: Int,
  val projectId: RdProjectId?,
  val className: String,
)

/**
 * Without a display name, the id is shown.
 */
data class ConfigurableChild(val id: String, val displayName: String = id)

/**
 * Lists pages by id, matching [ConfigurableInfo.id].
 */
data class ConfigurableGroupInfo(val displayName: String, val configurableIds: List<String>)

/** One opening of the settings dialog: the pages, and a model for each page the client shows. */
class RemoteSettingsSession(val configurablesInfos: List<ConfigurableInfo>, val groupInfos: List<ConfigurableGroupInfo>) {
  /**
   * Keyed by page id.
   */
  val configurablesModels: ViewableMap<String, ConfigurableModel> = ViewableMap()
  val canBeDisposed: Property<Boolean> = Property(true)
  val plannedToDispose: Property<Boolean> = Property(false)
  /**
   * These apply or cancel the whole dialog, separate from each page's own
   * [ConfigurableModel.apply].
   */
  val apply: Signal<Unit> = Signal()
  val cancel: Signal<Unit> = Signal()
}

/** A page the client shows: what it asks of the page and what the host answers. */
class ConfigurableModel(val id: String) {
  val apply: Signal<Unit> = Signal()
  val reset: Signal<Unit> = Signal()
  /**
   * The signal only asks for a check; the answer arrives in [isModified], which is false until
   * then.
   */
  val checkIsModified: Signal<Unit> = Signal()
  val isModified: Property<Boolean> = Property(false)
  /**
   * Null until the page's content is set.
   */
  val contentComponent: Property<ConfigurableComponent?> = Property(null)
  val topComponentModel: Property<TopComponentModel?> = Property(null)
}

class ConfigurableComponent {
  /**
   * Unlike a null value, an OptProperty holds nothing at all until it is set.
   */
  val content: OptProperty<ConfigurableComponentContent> = OptProperty()
}

/**
 * Sealed, so content is either a BeControl or empty.
 */
sealed class ConfigurableComponentContent

class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()

class EmptyConfigurableComponentContent : ConfigurableComponentContent()

class TopComponentModel {
  val topComponent: OptProperty<BeControl> = OptProperty()
  val topComponentControllerModel: OptProperty<TopComponentControllerModel> = OptProperty()
}

/** What the page's top component asks of the client's settings dialog. */
class TopComponentControllerModel {
  val topLeftComponent: Property<BeControl?> = Property(null)
  val showProgress: Property<Boolean> = Property(false)
  val showProject: Property<Boolean> = Property(false)
}
