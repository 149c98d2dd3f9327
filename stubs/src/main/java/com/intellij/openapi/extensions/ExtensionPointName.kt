// Stand-in for the host platform's extension point: its extensions are the registered
// implementations whose tag is the point's name (keyed beans for registrations with a key and an
// implementationClass; host beans through [bean]).
package com.intellij.openapi.extensions

import com.intellij.idea.PluginRegistry
import com.intellij.idea.Registration
import com.intellij.openapi.project.Project

class ExtensionPointName<T : Any>(val name: String, private val bean: ((Registration) -> T)? = null) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T> by lazy {
    val tag = name.substringAfterLast('.')
    PluginRegistry.registrations.filter { tag.isNotEmpty() && it.tag == tag }
      .mapNotNull { r ->
        bean?.invoke(r) ?: r["implementation"]?.let { PluginRegistry.instantiate(it) as T }
        ?: r["implementationClass"]?.let { KeyedLazyInstanceEP<Any>(r["key"] ?: "", it) as T }
      }
  }

  /** Runs [action] for each extension; a failing one is logged and the others still run. */
  fun forEachExtensionSafe(action: (T) -> Unit) {
    for (extension in extensionList) {
      try {
        action(extension)
      }
      catch (e: Exception) {
        com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName::class.java).error(e)
      }
    }
  }

  /**
   * A throwing predicate fails the call here; the platform's findFirstSafe logs it and goes on.
   */
  fun findFirstSafe(predicate: (T) -> Boolean): T? = extensionList.firstOrNull(predicate)

  fun getExtensions(project: Project?): List<T> = extensionList

  companion object {
    @JvmStatic
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
