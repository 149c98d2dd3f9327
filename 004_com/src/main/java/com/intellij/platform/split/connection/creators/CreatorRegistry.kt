/*
 * Declares a registry of Connection creators, added singly or in bulk and listed whole or by
 * TransportType, plus a suspending connect bound to a Lifetime that may return null.
 */
package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

interface CreatorRegistry {
    fun addCreator(creator: Connection)
    fun getCreators(): List<Connection>
    fun getCreatorsByType(transportType: TransportType): List<Connection>
    fun addCreators(creators: List<Connection>)
    suspend fun connect(lifetime: Lifetime): TransportInfo?
}
