// Stand-in for the shared model kernel: the bound database, its transactor and the wait for a clock.
package fleet.kernel

import com.jetbrains.rhizomedb.DB
import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Applies changes to the database; found in a coroutine's context. */
class Transactor : AbstractCoroutineContextElement(Transactor) {
  companion object : CoroutineContext.Key<Transactor>
}

class TimedOutWaitingForClockException(message: String) : Exception(message)

/** The bound database; call only where [DbContext.isBound]. */
fun db(): DB = DbContext.bound ?: throw IllegalStateException("no database is bound")

/** Waits until the local database has seen every change up to this clock (no database here: at once). */
suspend fun CompressedVectorClock.await() {}
