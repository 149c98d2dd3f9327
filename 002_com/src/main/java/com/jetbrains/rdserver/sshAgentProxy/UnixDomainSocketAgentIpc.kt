/*
 * Serves the ssh agent end point as a Unix domain socket. The factory makes a fresh temporary
 * directory for each key and puts agent.sock inside it. open binds a server channel at that path,
 * and accept hands out streams per connection. cleanup deletes the socket file, then its directory
 * once nothing else is left in it.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ClosedChannelException
import java.nio.channels.ServerSocketChannel
import java.nio.file.Files
import java.nio.file.Path

/** Keys are socket paths, each in a folder of its own that only this user can enter. */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  /**
   * The directory is created now, but the socket path itself exists only after open binds it, so
   * exists stays false until then.
   */
  override fun generateKey(): String = Files.createTempDirectory("ssh-agent").resolve("agent.sock").toString()

  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  override fun create(key: String): SshAgentIpc = UnixDomainSocketAgentIpc(key)
}

class UnixDomainSocketAgentIpc(override val key: String) : SshAgentIpc {
  @Volatile
  private var server: ServerSocketChannel? = null

  // A Unix socket does not tell the peer's process.
  override val requesterProcessInfo: SshRequesterProcessInfo get() = unknownRequester

  override fun open() {
    val path = Path.of(key)
    // Binding fails without the parent directory, e.g. for a key not made by generateKey or after
    // cleanup removed it.
    Files.createDirectories(path.parent)
    server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(path))
  }

  override fun isOpen(): Boolean = server?.isOpen == true

  override fun accept(): SshAgentIpc.Streams {
    // Before open, the null server gives the ClosedChannelException that callers expect once the
    // end point is closed.
    val channel = (server ?: throw ClosedChannelException()).accept()
    return SshAgentIpc.Streams(Channels.newInputStream(channel), Channels.newOutputStream(channel)) { channel.close() }
  }

  override fun close() {
    server?.close()
  }

  override fun cleanup() {
    val path = Path.of(key)
    Files.deleteIfExists(path)
    // The listing stream is closed by use; a directory holding any other entry is kept.
    path.parent?.let { parent -> if (Files.list(parent).use { !it.findAny().isPresent }) Files.deleteIfExists(parent) }
  }
}
