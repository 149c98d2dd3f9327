/*
 * Serves the ssh agent end point as a Windows named pipe, through JNA calls into Kernel32. open
 * and close mostly flip a flag. Each accept creates a new pipe instance and blocks until a client
 * connects. It then records that client's process and wraps the handle in streams; closing them
 * disconnects and closes the handle. close wakes a blocked accept by connecting to the pipe
 * itself, and that accept then throws ClosedChannelException.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.sun.jna.platform.win32.Kernel32
import com.sun.jna.platform.win32.WinBase
import com.sun.jna.platform.win32.WinError
import com.sun.jna.platform.win32.WinNT
import com.sun.jna.ptr.IntByReference
import com.sun.jna.platform.win32.WinDef.ULONGByReference
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.ClosedChannelException
import java.util.UUID
import kotlin.jvm.optionals.getOrNull

/** Keys are named pipe paths. */
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  /**
   * A random UUID after the pipe prefix makes each generated name new.
   */
  override fun generateKey(): String = "\\\\.\\pipe\\ssh-agent-" + UUID.randomUUID()

  /**
   * WaitNamedPipe waits at most 1 ms. It counts as existing when an instance is free, or when it
   * fails with any error other than ERROR_FILE_NOT_FOUND, e.g. a timeout because every instance is
   * busy.
   */
  override fun exists(key: String): Boolean =
    Kernel32.INSTANCE.WaitNamedPipe(key, 1) || Kernel32.INSTANCE.GetLastError() != WinError.ERROR_FILE_NOT_FOUND

  override fun create(key: String): SshAgentIpc = WindowsNamedPipeSshAgentIpc(key)
}

class WindowsNamedPipeSshAgentIpc(override val key: String) : SshAgentIpc {
  private val kernel = Kernel32.INSTANCE

  @Volatile
  private var open = false

  @Volatile
  override var requesterProcessInfo: SshRequesterProcessInfo = unknownRequester
    private set

  override fun open() {
    open = true
  }

  override fun isOpen(): Boolean = open

  override fun accept(): SshAgentIpc.Streams {
    if (!open) throw ClosedChannelException()
    // Unlimited instances allow several connections at once, each accept making its own instance
    // in blocking byte mode.
    val pipe = kernel.CreateNamedPipe(key, WinBase.PIPE_ACCESS_DUPLEX,
                                      WinBase.PIPE_TYPE_BYTE or WinBase.PIPE_READMODE_BYTE or WinBase.PIPE_WAIT,
                                      WinBase.PIPE_UNLIMITED_INSTANCES, BUFFER_SIZE, BUFFER_SIZE, 0, null)
    if (pipe == WinBase.INVALID_HANDLE_VALUE) throw IOException("CreateNamedPipe failed: " + kernel.GetLastError())
    // ERROR_PIPE_CONNECTED means the client connected between creation and this call, which counts
    // as success. The flag check catches the wake-up connection made by close.
    if (!kernel.ConnectNamedPipe(pipe, null) && kernel.GetLastError() != WinError.ERROR_PIPE_CONNECTED || !open) {
      kernel.CloseHandle(pipe)
      if (!open) throw ClosedChannelException()
      throw IOException("ConnectNamedPipe failed: " + kernel.GetLastError())
    }
    // Shared by all connections, so it describes the most recently accepted one.
    requesterProcessInfo = clientProcess(pipe)
    return SshAgentIpc.Streams(PipeInputStream(pipe), PipeOutputStream(pipe)) {
      kernel.DisconnectNamedPipe(pipe)
      kernel.CloseHandle(pipe)
    }
  }

  override fun close() {
    if (!open) return
    open = false
    // Wake a pending accept by connecting to the pipe once.
    val handle = kernel.CreateFile(key, WinNT.GENERIC_READ, 0, null, WinNT.OPEN_EXISTING, 0, null)
    if (handle != WinBase.INVALID_HANDLE_VALUE) kernel.CloseHandle(handle)
  }

  override fun cleanup() {
    // A named pipe goes away with its last handle.
  }

  private fun clientProcess(pipe: WinNT.HANDLE): SshRequesterProcessInfo {
    val pid = ULONGByReference()
    if (!kernel.GetNamedPipeClientProcessId(pipe, pid)) return unknownRequester
    val id = pid.value.toLong()
    // Command and command line stay null when the process is gone or its details are not visible.
    val info = ProcessHandle.of(id).getOrNull()?.info()
    return SshRequesterProcessInfo(id, info?.command()?.getOrNull(), info?.commandLine()?.getOrNull(), null)
  }

  private inner class PipeInputStream(private val pipe: WinNT.HANDLE) : InputStream() {
    override fun read(): Int {
      val one = ByteArray(1)
      // Masks to 0..255, e.g. byte -1 gives 255.
      return if (read(one, 0, 1) < 0) -1 else one[0].toInt() and 0xff
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
      if (len == 0) return 0
      // ReadFile fills from the start of its buffer, so the data is read into a temporary array
      // and then copied to off.
      val buffer = ByteArray(len)
      val count = IntByReference()
      if (!kernel.ReadFile(pipe, buffer, len, count, null)) {
        // A broken pipe means the client closed its end, reported as end of stream.
        if (kernel.GetLastError() == WinError.ERROR_BROKEN_PIPE) return -1
        throw IOException("ReadFile failed: " + kernel.GetLastError())
      }
      if (count.value == 0) return -1
      System.arraycopy(buffer, 0, b, off, count.value)
      return count.value
    }
  }

  private inner class PipeOutputStream(private val pipe: WinNT.HANDLE) : OutputStream() {
    override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

    override fun write(b: ByteArray, off: Int, len: Int) {
      val count = IntByReference()
      // copyOfRange takes the slice from off, since WriteFile writes from the start of the array.
      if (!kernel.WriteFile(pipe, b.copyOfRange(off, off + len), len, count, null)) {
        throw IOException("WriteFile failed: " + kernel.GetLastError())
      }
    }
  }

  private companion object {
    /**
     * 64 KiB, used for both the input and the output buffer of each pipe instance.
     */
    const val BUFFER_SIZE = 64 * 1024
  }
}
