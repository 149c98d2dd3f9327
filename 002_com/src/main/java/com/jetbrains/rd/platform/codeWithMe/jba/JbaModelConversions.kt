/*
 * Converts account data received as protocol models into the account service's types, and login
 * modes the other way. Enum values cross by constant name, so both sides must name their constants
 * alike; absent optional fields stay null.
 */
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService.AgreementAcceptanceResult
import com.intellij.ui.JBAccountInfoService.JBAData
import com.intellij.ui.JBAccountInfoService.JbaLicense
import com.intellij.ui.JBAccountInfoService.JbaOAuthProvider
import com.intellij.ui.JBAccountInfoService.JbaServiceConfiguration
import com.intellij.ui.JBAccountInfoService.LicenseKind
import com.intellij.ui.JBAccountInfoService.LicenseListResult
import com.intellij.ui.JBAccountInfoService.LicensePack
import com.intellij.ui.JBAccountInfoService.LicenseeType
import com.intellij.ui.JBAccountInfoService.LoginMode
import com.intellij.ui.JBAccountInfoService.LoginResult
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel
import java.time.Instant

// Conversions between the account service's types and the protocol models that carry them between host and client.

fun JbaUserModel.fromModel(): JBAData = JBAData(id, loginName, email, presentableName)

/**
 * valueOf throws IllegalArgumentException if the model has no constant of this mode's name.
 */
fun LoginMode.toModel(): LoginModeModel = LoginModeModel.valueOf(name)

fun LoginResultModel.fromModel(): LoginResult = when (this) {
  is LoginResultModel.LoginSuccessful -> LoginResult.LoginSuccessful(jbaUser.fromModel())
  is LoginResultModel.LoginFailed -> LoginResult.LoginFailed(errorMessage)
}

/**
 * Each OAuth provider is copied field by field, keeping the list's order.
 */
fun JbaServiceConfigurationModel.fromModel(): JbaServiceConfiguration =
  JbaServiceConfiguration(accountUrl, licenseUrl, authUrl, providers.map { JbaOAuthProvider(it.id, it.name, it.url, it.icon) })

/**
 * Always yields the LicenseList variant; each license model becomes one JbaLicense in the same
 * order.
 */
fun LicenseListResultModel.fromModel(): LicenseListResult = LicenseListResult.LicenseList(licenses.map {
  // An expiry crosses as epoch milliseconds: 86400000 becomes 1970-01-02T00:00:00Z.
  JbaLicense(it.licenseId, it.licensedTo, it.kind?.let(LicenseKind::valueOf), it.licenseeType?.let(LicenseeType::valueOf),
             it.pack?.let(LicensePack::valueOf), it.productCode, it.expiresOn?.let(Instant::ofEpochMilli))
})

/**
 * A present error message means the acceptance failed; without one it succeeded.
 */
fun AgreementAcceptanceResultModel.fromModel(): AgreementAcceptanceResult =
  errorMessage?.let { AgreementAcceptanceResult.Failure(it) } ?: AgreementAcceptanceResult.Success
