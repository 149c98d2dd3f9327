// Stand-in for the protocol model through which the host asks a client about its account: the client's
// sign-in data, and calls that the client answers (none here, so each call faults).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class JbaUserModel(val id: String, val loginName: String?, val email: String?, val presentableName: String?)

class JbaAuthData(val jbaUser: JbaUserModel?, val idToken: String?)

enum class LoginModeModel { AUTO, BROWSER, TOKEN }

class LoginParams(val loginMode: LoginModeModel, val authProviderId: String?)

sealed class LoginResultModel {
  class LoginSuccessful(val jbaUser: JbaUserModel) : LoginResultModel()

  class LoginFailed(val errorMessage: String) : LoginResultModel()
}

class GetLicensesParams(val productCode: String)

class IssueTrialLicenseParams(val consentOptions: List<String>, val productCode: String)

class RecordAgreementAcceptanceParams(val productCode: String, val documentName: String, val acceptedVersion: String)

/** A licence; its kind, licensee type and pack are the names of the account service's values. */
class JbaLicenseModel(val licenseId: String?, val licensedTo: String?, val kind: String?, val licenseeType: String?, val pack: String?,
                      val productCode: String?, val expiresOn: Long?)

class LicenseListResultModel(val licenses: List<JbaLicenseModel>)

class JbaOAuthProviderModel(val id: String?, val name: String?, val url: String?, val icon: String?)

class JbaServiceConfigurationModel(val accountUrl: String?, val licenseUrl: String?, val authUrl: String?, val providers: List<JbaOAuthProviderModel>)

/** The outcome of recording an agreement's acceptance: no error message when it was recorded. */
class AgreementAcceptanceResultModel(val errorMessage: String?)

class JbaInfoModel {
  val jbaAuthData: Property<JbaAuthData?> = Property(null)
  val getServiceConfiguration: RdCall<Unit, JbaServiceConfigurationModel> = RdCall()
  val performLogin: RdCall<LoginParams, LoginResultModel> = RdCall()
  val getAvailableLicenses: RdCall<GetLicensesParams, LicenseListResultModel> = RdCall()
  val issueTrialLicense: RdCall<IssueTrialLicenseParams, LicenseListResultModel> = RdCall()
  val issueTrialLicenseDryRun: RdCall<GetLicensesParams, LicenseListResultModel> = RdCall()
  val recordAgreementAcceptance: RdCall<RecordAgreementAcceptanceParams, AgreementAcceptanceResultModel> = RdCall()
}

val IProtocol.jbaInfoModel: JbaInfoModel
  get() = getOrCreateExtension(JbaInfoModel::class) { JbaInfoModel() }
