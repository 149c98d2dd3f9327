// Stand-in for the host platform's kinds of client sessions, as a filter.
package com.intellij.openapi.client

enum class ClientKind {
  LOCAL, CONTROLLER, GUEST, OWNER, REMOTE, ALL;

  fun matches(type: ClientType): Boolean = when (this) {
    ALL -> true
    LOCAL -> type == ClientType.LOCAL
    CONTROLLER -> type == ClientType.CONTROLLER
    GUEST -> type == ClientType.GUEST
    OWNER -> type != ClientType.GUEST
    REMOTE -> type != ClientType.LOCAL
  }
}

enum class ClientType { LOCAL, CONTROLLER, GUEST }
