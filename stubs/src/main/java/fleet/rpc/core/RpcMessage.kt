// Stand-in for the RPC layer's messages: a call and its result, each with metadata.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  data class CallRequest(val displayName: String, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()

  data class CallResult(val result: JsonElement?, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
}
