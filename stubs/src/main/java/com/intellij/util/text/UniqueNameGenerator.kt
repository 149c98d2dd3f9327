// Stand-in for the host platform's generator of names not given before: a taken name gets a number.
package com.intellij.util.text

class UniqueNameGenerator {
  private val taken = HashSet<String>()

  fun generateUniqueName(name: String): String {
    var candidate = name
    var i = 1
    while (!taken.add(candidate)) candidate = name + (i++)
    return candidate
  }
}
