// Stand-in for the host platform's plug-in loader: reads every META-INF/plugin.xml on the class path
// and keeps what each one registers, for the start and for service lookups.
package com.intellij.idea

import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

/** One registered element: its tag (`appStarter`, `applicationService`, `listener`, ...), attributes and the enclosing tag. */
class Registration(val tag: String, val attributes: Map<String, String>, val parent: String = "") {
  operator fun get(name: String): String? = attributes[name]
}

object PluginRegistry {
  val registrations: List<Registration> by lazy { load(Thread.currentThread().contextClassLoader ?: javaClass.classLoader) }

  fun all(tag: String): List<Registration> = registrations.filter { it.tag == tag }

  fun load(loader: ClassLoader): List<Registration> {
    val result = ArrayList<Registration>()
    for (url in loader.getResources("META-INF/plugin.xml")) {
      val doc = url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }
      collect(doc.documentElement, result)
    }
    return result
  }

  private fun collect(parent: Element, into: MutableList<Registration>) {
    val children = parent.childNodes
    for (i in 0 until children.length) {
      val e = children.item(i) as? Element ?: continue
      val attrs = (0 until e.attributes.length).associate { e.attributes.item(it).nodeName to e.attributes.item(it).nodeValue }
      if (attrs.isNotEmpty()) into += Registration(e.tagName, attrs, parent.tagName)
      collect(e, into)
    }
  }

  /** Creates a registered class, passing a coroutine scope where its constructor asks for one. */
  fun instantiate(className: String, vararg args: Any): Any {
    val cls = Class.forName(className, true, javaClass.classLoader)
    // A Kotlin object is its own single instance.
    cls.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type == cls && java.lang.reflect.Modifier.isStatic(it.modifiers) }?.let { return it.get(null) }
    for (ctor in cls.declaredConstructors.sortedByDescending { it.parameterCount }) {
      val params = ctor.parameterTypes
      val values = params.map { p -> args.firstOrNull { p.isInstance(it) } ?: if (p == kotlinx.coroutines.CoroutineScope::class.java) kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob()) else null }
      if (values.any { it == null }) continue
      ctor.isAccessible = true
      return ctor.newInstance(*values.toTypedArray())
    }
    throw IllegalStateException("no usable constructor in $className")
  }
}
