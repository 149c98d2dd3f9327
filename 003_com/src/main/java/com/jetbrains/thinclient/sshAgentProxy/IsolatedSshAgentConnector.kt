/*
 * Implements jsch-agentproxy's Connector by passing each agent request over a Unix domain socket
 * to a private ssh-agent process. It manages that agent's keys by running ssh-add against the same
 * socket. query, clearKeys and addSshKey all reach the agent through agentSocket, which starts or
 * reuses it under a lock. A passphrase reaches ssh-add only through an environment variable
 * printed by a generated askpass script.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.rd.util.getLifetime
import com.intellij.openapi.ui.Messages
import com.intellij.util.application
import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.io.File
import java.io.IOException
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/**
 * An SSH agent of the IDE's own, apart from the user's: it holds only the keys added to it. It is started on
 * first use and stopped with the application; its programs come from [agentDirectory] on Windows, else from the path.
 */
class IsolatedSshAgentConnector private constructor(
  private val askPass: SshAskPassSupport,
  private val agentDirectory: () -> File,
) : Connector {
  /**
   * Read and written only inside the synchronized agentSocket, and set together once the socket
   * file exists.
   */
  private var agent: Process? = null
  private var socket: Path? = null

  override fun getName(): String = "isolated-ssh-agent"

  override fun isAvailable(): Boolean = true

  /**
   * Writes the request unchanged, then reads one reply. The reply is a 4-byte big-endian length
   * followed by that many bytes, which overwrite the buffer from position 0.
   */
  override fun query(buffer: Buffer) {
    try {
      SocketChannel.open(UnixDomainSocketAddress.of(agentSocket())).use { channel ->
        channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
        val body = channel.readFully(channel.readFully(4).int)
        buffer.rewind()
        buffer.checkFreeSize(body.capacity())
        System.arraycopy(body.array(), 0, buffer.buffer, 0, body.capacity())
      }
    }
    catch (e: IOException) {
      // Socket failures surface as AgentProxyException, the exception Connector.query declares.
      throw AgentProxyException(e.toString())
    }
  }

  /** Removes every key from the agent. */
  fun clearKeys() {
    sshAdd(listOf("-D"), null)
  }

  /** Adds [key] to the agent, asking for its passphrase if it has one. */
  fun addSshKey(key: File) {
    // The first try runs with prompting disabled, and exit code 0 means the key needed no
    // passphrase. Only otherwise is the user asked, and a null answer ends in an IOException.
    if (sshAdd(listOf(key.path), null) == 0) return
    val passphrase = askPass.askPassphrase(key.path) ?: throw IOException("no passphrase given for ${key.path}")
    if (sshAdd(listOf(key.path), passphrase) != 0) throw IOException("the key ${key.path} could not be added")
  }

  @Synchronized
  private fun agentSocket(): Path {
    val running = socket
    // If the agent has died, its socket is dropped and a new agent is started in a fresh temp
    // directory.
    if (running != null && agent?.isAlive == true) return running
    val path = Files.createTempDirectory("ide-ssh-agent").resolve("agent.sock")
    // -D keeps ssh-agent in the foreground, so destroying this Process stops the agent. -a binds
    // the agent to the chosen path.
    val process = ProcessBuilder(program("ssh-agent"), "-D", "-a", path.toString())
      .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
    application.getLifetime().onTermination { process.destroy() }
    // Polls every 20 ms, for up to 10 s, until the socket file appears. An exited process or the
    // timeout throws instead of returning a path nobody listens on.
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
    while (!Files.exists(path)) {
      if (!process.isAlive || System.nanoTime() > deadline) throw IOException("the SSH agent did not start")
      Thread.sleep(20)
    }
    // Stored only after the socket appears, so a failed start caches nothing and the next call
    // tries again.
    agent = process
    socket = path
    return path
  }

  private fun sshAdd(args: List<String>, passphrase: String?): Int {
    val builder = ProcessBuilder(listOf(program("ssh-add")) + args)
      .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
      .redirectInput(ProcessBuilder.Redirect.from(File(if (isWindows) "NUL" else "/dev/null")))
    val env = builder.environment()
    env["SSH_AUTH_SOCK"] = agentSocket().toString()
    // With DISPLAY removed and SSH_ASKPASS_REQUIRE set, ssh-add either never prompts or is forced
    // to run askPassScript.
    env.remove("DISPLAY")
    if (passphrase == null) {
      env["SSH_ASKPASS_REQUIRE"] = "never"
    }
    else {
      env["SSH_ASKPASS_REQUIRE"] = "force"
      env["SSH_ASKPASS"] = askPassScript.toString()
      env[PASSPHRASE_VARIABLE] = passphrase
    }
    val process = builder.start()
    // A hung ssh-add is destroyed after 30 s and reported as an IOException.
    if (!process.waitFor(30, TimeUnit.SECONDS)) {
      process.destroy()
      throw IOException("ssh-add did not finish")
    }
    return process.exitValue()
  }

  /**
   * On Windows the .exe comes from agentDirectory; elsewhere the bare name is looked up on PATH.
   */
  private fun program(name: String): String = if (isWindows) File(agentDirectory(), "$name.exe").path else name

  companion object {
    private const val PASSPHRASE_VARIABLE = "IDE_SSH_PASSPHRASE"
    private val isWindows = System.getProperty("os.name").startsWith("Windows")

    @Volatile
    private var isolatedMode: IntArray? = null

    /** A control-flow flag left by the build: null lets the normal path run. */
    @JvmStatic
    fun isIsolatedSshAgentMode(): IntArray? = isolatedMode

    /** Asks for a passphrase in a dialog. */
    fun createIdeaAskPassSupport(): SshAskPassSupport = SshAskPassSupport { keyPath ->
      Messages.showPasswordDialog(PlatformFrontendSplitBundle.message("ssh.passphrase.prompt", keyPath),
                                  PlatformFrontendSplitBundle.message("ssh.passphrase.title"))
    }

    fun createConnector(askPass: SshAskPassSupport, agentDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPass, agentDirectory)

    /** The script that ssh-add runs to read the passphrase: it prints the variable set for it. */
    private val askPassScript: Path by lazy {
      val script = Files.createTempFile("ide-ssh-askpass", if (isWindows) ".cmd" else ".sh")
      Files.writeString(script, if (isWindows) "@setlocal EnableDelayedExpansion\r\n@echo(!$PASSPHRASE_VARIABLE!\r\n" else "#!/bin/sh\nprintf '%s\\n' \"\$$PASSPHRASE_VARIABLE\"\n")
      script.toFile().setExecutable(true, true)
      script.toFile().deleteOnExit()
      script
    }

    /**
     * Loops because one read may return fewer bytes than asked. Reaching end of stream before the
     * buffer is full is an error.
     */
    private fun SocketChannel.readFully(size: Int): ByteBuffer {
      val bytes = ByteBuffer.allocate(size)
      while (bytes.hasRemaining()) {
        if (read(bytes) < 0) throw IOException("the SSH agent closed the connection")
      }
      return bytes.flip()
    }
  }
}
