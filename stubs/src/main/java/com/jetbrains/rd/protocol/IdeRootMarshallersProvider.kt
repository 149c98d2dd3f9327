// Stand-in for the protocol's provider of the IDE models' marshallers.
package com.jetbrains.rd.protocol

object IdeRootMarshallersProvider
