/*
 * Collects the settings pages of a project (or of the application when the project is null) from
 * ShowSettingsUtilImpl's groups, indexes them by each page's class name, and derives what the
 * client model needs: one ConfigurableInfo per indexed page and one ConfigurableGroupInfo per
 * group listing its pages' ids. All of it is computed once, at construction. ConfigurablesGroup
 * presents the stored groups as one merged group.
 */
package com.jetbrains.rdserver.options

import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableGroupInfo
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.rd.platform.getRdProjectId

/** The host's settings pages for [project] (or the application's), by id: a page's id is its class name. */
internal class BackendConfigurablesStorage(private val project: Project?) {
  val groups: List<ConfigurableGroup> = ShowSettingsUtilImpl.getConfigurableGroups(project, true).toList()

  /**
   * associateBy keeps the last page for a repeated class name, so two pages of one class share one
   * id, while groupInfos still lists that id once per page.
   */
  private val configurables: Map<String, Configurable> =
    groups.flatMap { it.getConfigurables().toList() }.associateBy { it.javaClass.name }

  /**
   * The flag is true only for pages that implement TopComponentProvider.
   */
  val configurablesInfos: List<ConfigurableInfo> = configurables.map { (id, configurable) ->
    ConfigurableInfo(id, configurable.displayName, null, null, emptyList(), configurable.asTopComponentProvider() != null, 0,
                     project?.getRdProjectId(), configurable.javaClass.name)
  }

  val groupInfos: List<ConfigurableGroupInfo> = groups.map { group ->
    ConfigurableGroupInfo(group.getDisplayName(), group.getConfigurables().map { it.javaClass.name })
  }

  fun getConfigurable(id: String): Configurable? = configurables[id]
}

/** All the pages of [storage] as one group. */
internal class ConfigurablesGroup(private val storage: BackendConfigurablesStorage) : ConfigurableGroup {
  /**
   * Joined with the default ", " separator, e.g. groups "Editor" and "Tools" give "Editor, Tools".
   */
  override fun getDisplayName(): String = storage.groups.joinToString { it.getDisplayName() }

  override fun getConfigurables(): Array<Configurable> = storage.groups.flatMap { it.getConfigurables().toList() }.toTypedArray()
}

/**
 * Null for every page that does not implement TopComponentProvider.
 */
internal fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? = this as? Configurable.TopComponentProvider
