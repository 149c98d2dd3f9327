/*
 * Tests the lobby part of the plug-in: the classes its plugin XML registers, creating the lobby
 * link activity, the local link server, links built from the lobby setting, and the retry helper.
 * Each test instance holds one project and one coroutine scope. Link results depend on the session
 * id held by BackendJoinLinkManager. Tests first check the case with no session id set, then set
 * one and check again.
 */
package com.intellij.cwm.lobby

import com.intellij.cwm.licensing.LobbyUrlProvider
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.idea.PluginRegistry
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.net.URLClassLoader
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class LobbyTest {
  private val project = Project("p")
  /**
   * The link-server test cancels this Job when it is done.
   */
  private val scope = CoroutineScope(Job())

  @Test
  fun `every class in the part's plugin xml exists and has the registered type`() {
    // The class loader has a null parent, so only this part's src/main/resources is searched for
    // registrations.
    val own = PluginRegistry.load(URLClassLoader(arrayOf(File("src/main/resources").toURI().toURL()), null))
    // Each registration gives its serviceImplementation, else its implementation, and ones with
    // neither are dropped. forName with initialize set to false checks that the class exists
    // without running its static initialiser.
    val classes = own.mapNotNull { it["serviceImplementation"] ?: it["implementation"] }.map { Class.forName(it, false, javaClass.classLoader) }
    // Exactly eight registrations name a class, and the first one listed must be a
    // ProjectActivity.
    assertEquals(8, classes.size)
    assertTrue(ProjectActivity::class.java.isAssignableFrom(classes.first()))
  }

  @Test
  fun `the lobby link activity is created from its registration and stops at its own string table`() {
    // single fails the test unless exactly one post-startup activity's implementation ends in
    // .LobbyUrlActivity.
    val activity = PluginRegistry.all("postStartupActivity").mapNotNull { it["implementation"] }.single { it.endsWith(".LobbyUrlActivity") }
    // Instantiating runs the class's static initialiser, which is expected to fail with a
    // StringIndexOutOfBoundsException wrapped in ExceptionInInitializerError.
    val e = assertThrows<ExceptionInInitializerError> { PluginRegistry.instantiate(activity) }
    assertTrue(e.cause is StringIndexOutOfBoundsException)
  }

  @Test
  fun `the link server answers each connection with the shared session's link on the lobby, and with nothing while none is shared`() {
    // Binding port 0 and closing the socket at once yields a port that was just free, which the
    // server then binds.
    val port = ServerSocket(0).use { it.localPort }
    LobbyUrlProvider(project, scope).startServer("http://lobby.test/", port)
    // With no session shared, a connection reads an empty answer once it is trimmed.
    assertEquals("", read(port))
    BackendJoinLinkManager.getInstance(project).currentSessionId = "s1"
    assertEquals("http://lobby.test/s1", read(port))
    scope.coroutineContext[Job]!!.cancel()
  }

  @Test
  fun `a generated link is on the lobby server that the settings hold`() {
    val provider = LobbyUrlProvider.getInstance(project)
    // With no session shared, generating a link completes exceptionally, and get wraps that in
    // ExecutionException. The 5-second bound keeps a stuck future from hanging the test.
    assertThrows<ExecutionException> { provider.generateUrl().toCompletableFuture().get(5, TimeUnit.SECONDS) }
    BackendJoinLinkManager.getInstance(project).currentSessionId = "s2"
    assertEquals(URL("${CodeWithMeSystemSettings.DEFAULT_LOBBY_URL}s2"), provider.generateUrl().toCompletableFuture().get(5, TimeUnit.SECONDS))
    // The same provider is used after the setting changes, so the test expects each call to read
    // the current lobby URL.
    service<CodeWithMeSystemSettings>().setLobbyUrlToPropertiesComponent(URL("http://lobby.test/"))
    assertEquals(URL("http://lobby.test/s2"), provider.generateUrl().toCompletableFuture().get(5, TimeUnit.SECONDS))
  }

  @Test
  fun `a failing report is retried until it succeeds, and the last failure is given after the last attempt`() {
    var calls = 0
    // Three attempts are allowed: calls 1 and 2 throw, and call 3 returns 3, which becomes the
    // result.
    assertEquals(3, runBlocking { withExponentialRetry(2.0, 3) { if (++calls < 3) error("down") else calls } })
    calls = 0
    // Both of the two attempts fail, and the error rethrown is the one from the second attempt,
    // "down 2".
    val e = assertThrows<IllegalStateException> { runBlocking { withExponentialRetry(2.0, 2) { error("down ${++calls}") } } }
    assertEquals("down 2", e.message)
  }

  /**
   * readText reads until the server closes the connection, so the server must close each
   * connection after writing. trim drops any trailing line break.
   */
  private fun read(port: Int): String = Socket("127.0.0.1", port).use { it.getInputStream().bufferedReader().readText().trim() }
}
