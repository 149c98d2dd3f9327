/*
 * Tests the SSH agent proxy. An isolated agent signs with keys made by ssh-keygen and forgets them
 * when cleared, and a key whose passphrase is declined is refused. The key path defaults to
 * .ssh/id_rsa under user.home, and the agent end point registered for client sessions fails in a
 * class initializer. Tests that need the OpenSSH tools are skipped when the tools are not on PATH.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.idea.PluginRegistry
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.ui.KeyPathSyncAction
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.Cell
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

class SshAgentProxyTest {
  private val requester = SshRequesterProcessInfo(pid = 1, executable = "git", fullCommandLine = "git fetch", processTree = null)

  private fun keyPair(dir: Path, passphrase: String): File {
    // The file name carries the passphrase length, so the keys for "" and "secret" land in key-0
    // and key-6.
    val key = dir.resolve("key-${passphrase.length}").toFile()
    // Generates a quiet ed25519 key pair with the given passphrase; stderr is merged into stdout.
    val keygen = ProcessBuilder("ssh-keygen", "-q", "-t", "ed25519", "-N", passphrase, "-f", key.path).redirectErrorStream(true).start()
    assertEquals(0, keygen.waitFor())
    return key
  }

  private fun sshTools(): Boolean =
    listOf("ssh-agent", "ssh-add", "ssh-keygen").all { tool -> System.getenv("PATH").split(File.pathSeparator).any { File(it, tool).canExecute() } }

  @Test
  fun `the IDE's own agent signs with the keys added to it, and holds none once cleared`(@TempDir dir: Path) {
    assumeTrue(sshTools())
    // The first lambda answers passphrase requests with "secret", so both keys can be added.
    val connector = IsolatedSshAgentConnector.createConnector({ "secret" }) { dir.toFile() }
    connector.addSshKey(keyPair(dir, ""))
    connector.addSshKey(keyPair(dir, "secret"))
    val connection = SshAgentConnectionOverProxy(AgentProxy(connector))
    val identities = connection.requestIdentities(RequestIdentitiesArg(requester))
    assertEquals(2, identities.size)

    // Signs with the first key blob and flags 0; the result must be a success with a non-empty
    // signature.
    val signed = connection.sign(SignRequestArg(identities[0].keyBlob, "data".toByteArray(), 0u, requester, null))
    assertTrue((signed as SuccessSignRequestResult).signature.isNotEmpty())

    connector.clearKeys()
    assertEquals(0, connection.requestIdentities(RequestIdentitiesArg(requester)).size)
  }

  @Test
  fun `a key whose passphrase the user declines is not added`(@TempDir dir: Path) {
    assumeTrue(sshTools())
    // The passphrase supplier returns null, and adding the protected key must then throw
    // IOException.
    val connector = IsolatedSshAgentConnector.createConnector({ null }) { dir.toFile() }
    assertThrows(IOException::class.java) { connector.addSshKey(keyPair(dir, "secret")) }
  }

  @Test
  fun `the default key is found when no path is given, and a given path wins`(@TempDir home: Path) {
    Files.createDirectories(home.resolve(".ssh"))
    Files.writeString(home.resolve(".ssh/id_rsa"), "key")
    val state = AuthDialogState()
    val userHome = System.getProperty("user.home")
    // user.home points at the temporary home only while the action is built, and is then restored.
    System.setProperty("user.home", home.toString())
    try {
      KeyPathSyncAction(state, Cell(TextFieldWithBrowseButton(), DialogPanel()))
    }
    finally {
      System.setProperty("user.home", userHome)
    }
    // Building the action resolved the key path from the temporary home.
    assertEquals(home.resolve(".ssh/id_rsa").toString(), state.connectionParams.resolvedKeyPath)
    state.connectionParams.keyPath = "/keys/mine"
    // An explicit keyPath wins over the default.
    assertEquals("/keys/mine", state.connectionParams.resolvedKeyPath)
  }

  @Test
  fun `the agent end point, registered for the client session, stops at its empty string table`() {
    // Finds the single listener registration whose topic is ClientSessionListener.
    val registration = PluginRegistry.all("listener").single { it["topic"] == ClientSessionListener::class.java.name }
    // Instantiating its class is expected to fail in a class initializer.
    assertThrows(ExceptionInInitializerError::class.java) { PluginRegistry.instantiate(registration["class"]!!) }
  }
}
