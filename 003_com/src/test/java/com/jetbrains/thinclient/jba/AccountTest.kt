package com.jetbrains.thinclient.jba

import com.jetbrains.rd.framework.IWire
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * Builds a client Protocol over a wire that reports itself connected, lets every
 * FrontendProtocolInitializer set it up, and asks jbaInfoModel for licences with nobody signed in.
 * Expects that error, a warning from ThinClientJbaInfoModelListener whose first com.jetbrains
 * frame is IdTokenLambda, and no auth data.
 */
class AccountTest {
  @Test
  fun `the host's account questions reach the client's account service, and the id token its lambda`() = runBlocking {
    val warnings = ArrayList<LogRecord>()
    // The handler goes on the listener's java.util.logging logger; publish may run on another
    // thread, hence the lock.
    Logger.getLogger(ThinClientJbaInfoModelListener::class.java.name).addHandler(object : Handler() {
      override fun publish(record: LogRecord) { synchronized(warnings) { warnings += record } }
      override fun flush() {}
      override fun close() {}
    })
    val lifetime = LifetimeDefinition()
    val protocol = Protocol("client", Serializers(null), Identities(IdKind.Client), RdDispatcher(lifetime),
                            object : IWire { override val connected = Property(true) }, lifetime)
    // forEachExtensionSafe carries on past an initializer that throws.
    FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe { it.initialize(protocol) }
    val model = protocol.jbaInfoModel
    val error = assertThrows<IllegalStateException> { runBlocking { model.getAvailableLicenses.startSuspending(GetLicensesParams("IU")) } }
    assertEquals("nobody is signed in", error.message)
    // Polls every 10 ms for up to 5 seconds, since the warning may be logged after the call has
    // already failed.
    withTimeout(5000) { while (synchronized(warnings) { warnings.isEmpty() }) delay(10) }
    assertEquals(IdTokenLambda::class.java.name, warnings.single().thrown.stackTrace.first { it.className.startsWith("com.jetbrains") }.className)
    assertNull(model.jbaAuthData.value)
    // Ends the lifetime that the protocol and its dispatcher were built with.
    lifetime.terminate()
  }
}
