/*
 * Binds the account calls of the protocol's model to the local account service. Each host call
 * runs the matching service method and converts the result into the protocol's types with the
 * private `toModel` helpers below. Once per protocol, it also pushes the signed-in user and an id
 * token into `jbaAuthData` from a background job tied to the protocol's lifetime.
 */
package com.jetbrains.thinclient.jba

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.rd.util.launchBackground
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.ui.JBAccountInfoService
import com.intellij.ui.JBAccountInfoService.AgreementAcceptanceResult
import com.intellij.ui.JBAccountInfoService.JBAData
import com.intellij.ui.JBAccountInfoService.JbaServiceConfiguration
import com.intellij.ui.JBAccountInfoService.LicenseListResult
import com.intellij.ui.JBAccountInfoService.LoginMode
import com.intellij.ui.JBAccountInfoService.LoginResult
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaAuthData
import com.jetbrains.rd.ide.model.JbaLicenseModel
import com.jetbrains.rd.ide.model.JbaOAuthProviderModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginResultModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import kotlinx.coroutines.CancellationException

/**
 * Answers the host's questions about the client's account on the client's protocol ([jbaInfoModel]) from the client's
 * account service: the calls, and the sign-in data, whose id token comes through [IdTokenLambda].
 */
internal class ThinClientJbaInfoModelListener(val jbaInfoService: JBAccountInfoService = JBAccountInfoService.getInstance()) : FrontendProtocolInitializer {
  override fun initialize(protocol: Protocol) {
    val model = protocol.jbaInfoModel
    // Both handler arguments are ignored; the answer depends only on the local service.
    model.getServiceConfiguration.setSuspendPreserveClientId { _, _ -> jbaInfoService.getServiceConfiguration().toModel() }
    // The login mode is mapped by enum name, so `valueOf` throws if the protocol's mode names
    // differ from the service's.
    model.performLogin.setSuspendPreserveClientId { _, params ->
      jbaInfoService.performLogin(LoginMode.valueOf(params.loginMode.name), params.authProviderId).toModel()
    }
    model.getAvailableLicenses.setSuspendPreserveClientId { _, params -> jbaInfoService.getAvailableLicenses(params.productCode).toModel() }
    model.issueTrialLicense.setSuspendPreserveClientId { _, params ->
      jbaInfoService.issueTrialLicense(params.productCode, params.consentOptions, dryRun = false).toModel()
    }
    // The dry run sends no consent options, whatever the host passed.
    model.issueTrialLicenseDryRun.setSuspendPreserveClientId { _, params ->
      jbaInfoService.issueTrialLicense(params.productCode, emptyList(), dryRun = true).toModel()
    }
    model.recordAgreementAcceptance.setSuspendPreserveClientId { _, params ->
      jbaInfoService.recordAgreementAcceptance(params.productCode, params.documentName, params.acceptedVersion).toModel()
    }
    // This job ends with the protocol's lifetime.
    protocol.lifetime.launchBackground {
      try {
        // A null `userData` gives a null user model, and the token is still sent.
        model.jbaAuthData.value = JbaAuthData(jbaInfoService.userData?.toModel(), IdTokenLambda(this@ThinClientJbaInfoModelListener)())
      }
      catch (e: CancellationException) {
        // Cancellation is rethrown so the job stops with the protocol's lifetime instead of being
        // logged as a failure.
        throw e
      }
      catch (e: Exception) {
        // Any other failure leaves `jbaAuthData` unset and only logs a warning.
        logger<ThinClientJbaInfoModelListener>().warn("The host gets no sign-in data", e)
      }
    }
  }
}

/**
 * Copies the four user fields one to one.
 */
private fun JBAData.toModel(): JbaUserModel = JbaUserModel(id, loginName, email, presentableName)

private fun JbaServiceConfiguration.toModel(): JbaServiceConfigurationModel =
  JbaServiceConfigurationModel(accountUrl, licenseUrl, authUrl, providers.map { JbaOAuthProviderModel(it.id, it.name, it.url, it.icon) })

/**
 * Each result kind maps to the model's matching kind; a failure keeps only its message.
 */
private fun LoginResult.toModel(): LoginResultModel = when (this) {
  is LoginResult.LoginSuccessful -> LoginResultModel.LoginSuccessful(jbaUser.toModel())
  is LoginResult.LoginFailed -> LoginResultModel.LoginFailed(errorMessage)
}

private fun LicenseListResult.toModel(): LicenseListResultModel = when (this) {
  is LicenseListResult.LicenseList -> LicenseListResultModel(licenses.map {
    // Enum fields go over as their names and the expiry as epoch milliseconds; missing values stay
    // null.
    JbaLicenseModel(it.licenseId, it.licensedTo, it.kind?.name, it.licenseeType?.name, it.pack?.name, it.productCode, it.expiresOn?.toEpochMilli())
  })
}

private fun AgreementAcceptanceResult.toModel(): AgreementAcceptanceResultModel = when (this) {
  // Success becomes a result with no error message, and a failure carries its message.
  AgreementAcceptanceResult.Success -> AgreementAcceptanceResultModel(null)
  is AgreementAcceptanceResult.Failure -> AgreementAcceptanceResultModel(errorMessage)
}
