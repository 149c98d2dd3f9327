/*
 * Checks the host side of the account info model on a controller session. Sign-in data that the
 * client sets on jbaAuthData shows up in the host's userData and idToken. License queries are
 * answered by the client's handler for getAvailableLicenses and come back as the account service's
 * result types. performLogin, a call with no client handler, ends in IllegalStateException.
 */
package com.jetbrains.rdserver.jba

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientType
import com.intellij.ui.JBAccountInfoService.LicenseKind
import com.intellij.ui.JBAccountInfoService.LicenseListResult
import com.intellij.ui.JBAccountInfoService.LoginMode
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.JbaAuthData
import com.jetbrains.rd.ide.model.JbaLicenseModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendJbaInfoModelHostTest {
  private val session = ClientAppSession(ClientId("account"), ClientType.CONTROLLER).apply { protocol = IProtocol() }
  /**
   * The host comes from this instance's own session, so each test sees only the auth data it set
   * itself.
   */
  private val host = BackendJbaInfoModelHost.getInstance(session)

  @Test
  fun `the host sees the client's sign-in, signed out until the client signs in`() {
    assertNull(host.userData.value)
    assertNull(host.idToken.value)
    // Setting the property is enough; the asserts that follow read the host's values right away,
    // with no waiting.
    session.protocol.jbaInfoModel.jbaAuthData.set(JbaAuthData(JbaUserModel("1", "login", null, "Name"), "token"))
    assertEquals("login", host.userData.value?.loginName)
    assertEquals("token", host.idToken.value)
  }

  @Test
  fun `the client's answer comes back as the account service's licences, and a call no client answers faults`() = runBlocking {
    // The handler echoes the requested product code back and reports the kind as the string TRIAL,
    // which the host turns into LicenseKind.TRIAL.
    session.protocol.jbaInfoModel.getAvailableLicenses.set { _, params ->
      RdTask.fromResult(LicenseListResultModel(listOf(JbaLicenseModel("L", null, "TRIAL", null, null, params.productCode, 0))))
    }
    val licence = (host.getAvailableLicenses("XY") as LicenseListResult.LicenseList).licenses.single()
    assertEquals(LicenseKind.TRIAL, licence.kind)
    assertEquals("XY", licence.productCode)
    assertThrows<IllegalStateException> { host.performLogin(LoginMode.AUTO, null) }
    // The block ends with Unit, so the test returns Unit and not the exception that assertThrows
    // hands back.
    Unit
  }
}
