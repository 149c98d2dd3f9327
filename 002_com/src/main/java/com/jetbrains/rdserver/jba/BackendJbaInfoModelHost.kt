/*
 * Exposes JetBrains Account operations to a per-session backend component by forwarding each one
 * over the session's protocol model. Each suspend method wraps its arguments in a protocol params
 * object, starts the matching model call with startSuspending, awaits the reply and converts it
 * back with fromModel. The two property views are derived from the model's jbaAuthData property,
 * so they change whenever that property changes. Model access goes through session.protocol, so
 * the session's protocol must be reachable both when the instance is built and when it is called.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.intellij.ui.JBAccountInfoService.AgreementAcceptanceResult
import com.intellij.ui.JBAccountInfoService.JbaServiceConfiguration
import com.intellij.ui.JBAccountInfoService.LicenseListResult
import com.intellij.ui.JBAccountInfoService.LoginMode
import com.intellij.ui.JBAccountInfoService.LoginResult
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.LoginResultModel
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

class BackendJbaInfoModelHost(private val session: ClientAppSession) {
  companion object {
    /**
     * Returns the instance registered as a service of this client session, so each session has its
     * own host bound to its own protocol.
     */
    fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost {
      return session.service<BackendJbaInfoModelHost>()
    }
  }

  /**
   * Resolved on every access rather than cached, so each call uses the protocol the session holds
   * at that moment.
   */
  private val jbaInfoModelHost: JbaInfoModel
    get() {
      return session.protocol.jbaInfoModel
    }

  /**
   * Yields null both when there is no auth data and when the auth data has no user.
   */
  val userData: IPropertyView<JBAccountInfoService.JBAData?> =
    jbaInfoModelHost.jbaAuthData.map { jbaAuthData ->
      if (jbaAuthData == null) {
        return@map null
      }
      jbaAuthData.jbaUser?.fromModel()
    }

  /**
   * Built during construction, so the protocol model must already exist when the service is
   * created.
   */
  val idToken: IPropertyView<String?> =
    jbaInfoModelHost.jbaAuthData.map { jbaAuthData -> jbaAuthData?.idToken }

  suspend fun getServiceConfiguration(): JbaServiceConfiguration {
    val result: JbaServiceConfigurationModel = jbaInfoModelHost.getServiceConfiguration.startSuspending(
      Unit
    )
    return result.fromModel()
  }

  suspend fun performLogin(loginMode: LoginMode, authProviderId: String?): LoginResult {
    val params = LoginParams(loginMode.toModel(), authProviderId)
    val result: LoginResultModel = jbaInfoModelHost.performLogin.startSuspending(params)
    return result.fromModel()
  }

  suspend fun getAvailableLicenses(productCode: String): LicenseListResult {
    val params = GetLicensesParams(productCode)
    val result: LicenseListResultModel = jbaInfoModelHost.getAvailableLicenses.startSuspending(params)
    return result.fromModel()
  }

  suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): LicenseListResult {
    // The params take consentOptions first and productCode second, the reverse of this method's
    // parameters.
    val params = IssueTrialLicenseParams(consentOptions, productCode)
    val result: LicenseListResultModel = jbaInfoModelHost.issueTrialLicense.startSuspending(params)
    return result.fromModel()
  }

  suspend fun dryRunIssueTrialLicense(productCode: String): LicenseListResult {
    // Reuses the license-query params because the dry run needs only the product code.
    val params = GetLicensesParams(productCode)
    val result: LicenseListResultModel = jbaInfoModelHost.issueTrialLicenseDryRun.startSuspending(params)
    return result.fromModel()
  }

  suspend fun recordAgreementAcceptance(productCode: String, documentName: String, acceptedVersion: Version): AgreementAcceptanceResult {
    // The version goes over the wire as its toString text.
    val params = RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.toString())
    val result: AgreementAcceptanceResultModel = jbaInfoModelHost.recordAgreementAcceptance.startSuspending(params)
    return result.fromModel()
  }
}
