// Stand-in for the shared model kernel's clock of this client: there is none without a database.
package fleet.kernel.rebase

import com.jetbrains.rhizomedb.DB
import fleet.util.VectorClock

fun DB.getClientClock(): VectorClock? = null
