// Stand-in for the rd framework's reactive helpers that convert or filter values.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** Sets [target] to every value of this source, converted, while [lifetime] lives. */
fun <T, R> ISource<T>.flowInto(lifetime: Lifetime, target: IProperty<R>, converter: (T) -> R) {
  advise(lifetime) { target.set(converter(it)) }
}

/** Calls [handler] for every value that is not null. */
fun <T : Any> ISource<T?>.adviseNotNull(lifetime: Lifetime, handler: (T) -> Unit) {
  advise(lifetime) { if (it != null) handler(it) }
}
