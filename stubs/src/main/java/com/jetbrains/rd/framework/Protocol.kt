// Stand-in for the rd framework's protocol over a wire: its serializers, identities, scheduler and lifetime.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IScheduler

/** The connection a protocol talks over. */
interface IWire {
  val connected: IPropertyView<Boolean>
}

/** Marshallers of the models' types, by provider. */
class Serializers(val provider: Any?)

enum class IdKind { Client, Server }

class Identities(val kind: IdKind)

class Protocol(val name: String, val serializers: Serializers, val identity: Identities, val scheduler: IScheduler,
               val wire: IWire, val lifetime: Lifetime) : IProtocol()
