// Stand-in for the host platform's account service types; the account is signed out here, so none
// of these is ever filled from a server.
package com.intellij.ui

import com.intellij.util.messages.Topic
import java.time.Instant

interface JBAccountInfoService {
  /** The signed-in user's id token; there is none while signed out. */
  fun getIdToken(): String

  /** The signed-in user; null while signed out. */
  val userData: JBAData?

  suspend fun getServiceConfiguration(): JbaServiceConfiguration

  suspend fun performLogin(loginMode: LoginMode, authProviderId: String?): LoginResult

  suspend fun getAvailableLicenses(productCode: String): LicenseListResult

  /** Issues a trial licence of [productCode]; with [dryRun], only says what would be issued. */
  suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>, dryRun: Boolean): LicenseListResult

  suspend fun recordAgreementAcceptance(productCode: String, documentName: String, acceptedVersion: String): AgreementAcceptanceResult

  class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)

  enum class LicenseKind { STANDARD, TRIAL, FREE }

  enum class LicenseeType { INDIVIDUAL, COMPANY, STUDENT, CLASSROOM, UNKNOWN }

  enum class LicensePack { NONE, ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT }

  class JbaLicense(val licenseId: String?, val licensedTo: String?, val kind: LicenseKind?, val licenseeType: LicenseeType?,
                   val pack: LicensePack?, val productCode: String?, val expiresOn: Instant?)

  sealed class LicenseListResult {
    class LicenseList(val licenses: List<JbaLicense>) : LicenseListResult()
  }

  class JbaOAuthProvider(val id: String?, val name: String?, val url: String?, val icon: String?)

  class JbaServiceConfiguration(val accountUrl: String?, val licenseUrl: String?, val authUrl: String?, val providers: List<JbaOAuthProvider>)

  enum class LoginMode { AUTO, BROWSER, TOKEN }

  sealed class LoginResult {
    class LoginSuccessful(val jbaUser: JBAData) : LoginResult()

    class LoginFailed(val errorMessage: String) : LoginResult()
  }

  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()

    class Failure(val errorMessage: String) : AgreementAcceptanceResult()
  }

  interface AuthStateListener {
    fun authStateChanged(newState: JBAData?)

    companion object {
      @JvmField
      val TOPIC = Topic(AuthStateListener::class.java)
    }
  }

  companion object {
    // Signed out, and with no account server to sign in at: every question but the user's ends in this error.
    private fun nobody(): Nothing = throw IllegalStateException("nobody is signed in")

    private val signedOut = object : JBAccountInfoService {
      override fun getIdToken(): String = nobody()
      override val userData: JBAData? get() = null
      override suspend fun getServiceConfiguration(): JbaServiceConfiguration = nobody()
      override suspend fun performLogin(loginMode: LoginMode, authProviderId: String?): LoginResult = nobody()
      override suspend fun getAvailableLicenses(productCode: String): LicenseListResult = nobody()
      override suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>, dryRun: Boolean): LicenseListResult = nobody()
      override suspend fun recordAgreementAcceptance(productCode: String, documentName: String, acceptedVersion: String): AgreementAcceptanceResult = nobody()
    }

    @JvmStatic
    fun getInstance(): JBAccountInfoService = signedOut
  }
}
