/*
 * Tests the split of language support between front end and back end. RdLanguageSplitHelper reads
 * a fake plugin descriptor, marks each extension as allowed or not depending on where its point
 * runs, and lists mandatory points left unimplemented. RdLanguageSplitRpc fetches the host's
 * ModulesInfo over a FrontendConnection.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.extensions.PluginId
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleType
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.Severity
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.WhereItRuns
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc
import com.jetbrains.rd.platform.codeWithMe.lang.languageSplitModel
import com.jetbrains.thinclient.FrontendConnection
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class LanguageSplitTest {
  private val descriptor = object : IdeaPluginDescriptor {
    override fun getPluginId() = PluginId("lang")
    // One content module, lang.frontend, implements two extension points, each with one
    // implementation class.
    override val contentModules = mapOf("lang.frontend" to mapOf("lang.highlighter" to listOf("Highlighter"), "lang.inspection" to listOf("Inspection")))
  }

  @Test
  fun `extensions are allowed only where their point runs, and mandatory points left unimplemented are reported`() {
    // lang.inspection runs only on the back end, so from the front end it isn't allowed;
    // lang.highlighter, not registered here, stays allowed.
    RdLanguageSplitHelper.registerExtensionPoint("lang.inspection", WhereItRuns.BACKEND, Severity.OPTIONAL)
    // A mandatory point that no module implements ends up in missingMandatoryExtensions.
    RdLanguageSplitHelper.registerExtensionPoint("lang.parser", WhereItRuns.COMMON, Severity.MANDATORY)
    val info = RdLanguageSplitHelper(ModuleType.FE).collectModulesInfo(descriptor)
    val allowed = info.modules.single().extensions.associate { it.epName to it.isAllowed }
    assertEquals(mapOf("lang.highlighter" to true, "lang.inspection" to false), allowed)
    assertEquals(listOf("lang.parser"), info.missingMandatoryExtensions.map { it.epName })
  }

  @Test
  fun `the host's modules are asked over the connection, and the frontend helper stops at its empty string table`() {
    FrontendConnection().use { connection ->
      val hostInfo = ModulesInfo(emptyList(), emptyList())
      val asked = ArrayList<String>()
      // The handler plays the host, recording the plugin id it is asked for and answering with
      // hostInfo.
      connection.protocol.languageSplitModel.getModulesInfo.set { _, pluginId -> asked += pluginId; RdTask.fromResult(hostInfo) }
      assertEquals(hostInfo, runBlocking { RdLanguageSplitRpc.getInstance().getModulesInfo("lang") })
      assertEquals(listOf("lang"), asked)
      assertThrows(ExceptionInInitializerError::class.java) { runBlocking { RdLanguageSplitFrontendHelper.collectAllModulesInfo(descriptor, "lang") } }
    }
  }
}
