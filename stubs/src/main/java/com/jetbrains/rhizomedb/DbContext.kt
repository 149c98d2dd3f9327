// Stand-in for the shared model database's context: no database is bound in this process.
package com.jetbrains.rhizomedb

/** A snapshot of the shared model database. */
class DB

class DbContext {
  companion object {
    @Volatile
    internal var bound: DB? = null

    fun isBound(): Boolean = bound != null
  }
}
