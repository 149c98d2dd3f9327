package com.jetbrains.rd.platform.codeWithMe.lux.util

/** Sets the field [name], declared in this object's class or a superclass, to [value], private or not. */
fun Any.setField(name: String, value: Any?) {
  // Searches the class first and then each superclass, so a subclass field hides a superclass
  // field of the same name.
  val field = generateSequence<Class<*>>(javaClass) { it.superclass }
    .firstNotNullOfOrNull { type -> type.declaredFields.firstOrNull { it.name == name } }
    ?: throw NoSuchFieldException(name)
  // Needed for private fields; module rules can still refuse access with
  // InaccessibleObjectException.
  field.isAccessible = true
  field.set(this, value)
}
