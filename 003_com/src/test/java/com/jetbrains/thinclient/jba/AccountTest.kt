package com.jetbrains.thinclient.jba

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class AccountTest {
  @Test
  fun `the client gives the host no id token while nobody is signed in`() {
    assertThrows<IllegalStateException> { runBlocking { IdTokenLambda(ThinClientJbaInfoModelListener())() } }
  }
}
