package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import java.util.concurrent.ConcurrentHashMap

/** Tells, for one side of a split language plug-in ([moduleType]), which extensions its modules declare and where they may run. */
class RdLanguageSplitHelper(private val moduleType: ModuleType) {
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): ModulesInfo {
    val modules = descriptor.contentModules.map { (moduleName, extensions) ->
      ModuleInfo(moduleName, moduleType, extensions.map { (epName, implementations) ->
        val (whereItRuns, severity) = extensionPoints[epName] ?: (WhereItRuns.COMMON to Severity.OPTIONAL)
        // For example, a FRONTEND point in a BE module gives false, since FRONTEND allows only FE
        // and COMMON.
        ExtensionInfo(epName, whereItRuns, moduleType in whereItRuns.allowedTypes, severity, implementations)
      })
    }
    // The points that any module implements, taken over all modules together.
    val implemented = descriptor.contentModules.values.flatMap { it.keys }.toSet()
    // Only registered MANDATORY points that no module implements; each is reported with an empty
    // implementation list.
    val missing = extensionPoints.filter { (epName, kind) -> kind.second == Severity.MANDATORY && epName !in implemented }
      .map { (epName, kind) -> ExtensionInfo(epName, kind.first, moduleType in kind.first.allowedTypes, kind.second, emptyList()) }
    return ModulesInfo(modules, missing)
  }

  companion object {
    /** Where each known extension point runs and whether a language plug-in must implement it. */
    private val extensionPoints = ConcurrentHashMap<String, Pair<WhereItRuns, Severity>>()

    fun registerExtensionPoint(epName: String, whereItRuns: WhereItRuns, severity: Severity) {
      extensionPoints[epName] = whereItRuns to severity
    }

    /** A side of the split: the front end, the back end, or both. */
    enum class ModuleType { FE, BE, COMMON }

    enum class WhereItRuns(vararg allowed: ModuleType) {
      FRONTEND(ModuleType.FE, ModuleType.COMMON),
      BACKEND(ModuleType.BE, ModuleType.COMMON),
      /**
       * COMMON allows all three types, so its points are allowed in any module.
       */
      COMMON(ModuleType.FE, ModuleType.BE, ModuleType.COMMON);

      val allowedTypes: Set<ModuleType> = allowed.toSet()
    }

    enum class Severity { MANDATORY, OPTIONAL }

    data class ExtensionInfo(
      val epName: String,
      val whereItRuns: WhereItRuns,
      val isAllowed: Boolean,
      val severity: Severity,
      val implementationList: List<String>,
    )

    data class ModuleInfo(val moduleName: String, val moduleType: ModuleType, val extensions: List<ExtensionInfo>)

    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)
  }
}
