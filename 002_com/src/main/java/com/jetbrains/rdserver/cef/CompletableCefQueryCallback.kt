package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import com.jetbrains.rd.ide.model.RdCefQuerySuccess
import kotlinx.coroutines.CompletableDeferred
import org.cef.browser.CefBrowser
import org.cef.browser.CefFrame
import org.cef.callback.CefQueryCallback

internal val LOG: Logger = Logger.getInstance("#com.jetbrains.rdserver.cef")

/** A query was given up on the host side (its handler went away or the page's queries were cancelled). */
class OurCancellationException(message: String) : Exception(message)

/** The answer a handler gives to one query of a page in [browser], awaited by the host. */
class CompletableCefQueryCallback(val browser: CefBrowser) : CefQueryCallback {
  // The first of success, failure or cancel decides the answer; later calls leave it unchanged.
  private val response = CompletableDeferred<RdCefQueryResponse>()

  override fun success(response: String?) {
    this.response.complete(RdCefQuerySuccess(response))
  }

  override fun failure(errorCode: Int, errorMessage: String?) {
    response.complete(RdCefQueryFailure(errorCode, errorMessage))
  }

  fun cancel(message: String) {
    response.completeExceptionally(OurCancellationException(message))
  }

  /** The handler's answer; throws [OurCancellationException] if the query was cancelled first. */
  suspend fun await(): RdCefQueryResponse = response.await()
}

/** The frame that a query came from, as the browser API shows it. */
internal fun RdCefFrame.fromModel(): CefFrame = RemoteCefFrame(this)

/** A frame of a page that the client shows: the host knows its id only. */
private class RemoteCefFrame(private val model: RdCefFrame) : CefFrame {
  // An id that is not a number reads as -1.
  override fun getIdentifier(): Long = model.id.toLongOrNull() ?: -1
  override fun getName(): String? = null
  override fun getURL(): String? = null
  override fun isMain(): Boolean = false
  // The host cannot inspect the client's frame, so it reports it valid and everything else as
  // unknown or absent.
  override fun isValid(): Boolean = true
  override fun isFocused(): Boolean = false
  override fun getParent(): CefFrame? = null
  override fun dispose() {}
  override fun executeJavaScript(code: String?, url: String?, line: Int) = unsupported()
  override fun undo() = unsupported()
  override fun redo() = unsupported()
  override fun cut() = unsupported()
  override fun copy() = unsupported()
  override fun paste() = unsupported()

  // Anything acting on the frame's content fails, since the page lives on the client.
  private fun unsupported(): Nothing = throw UnsupportedOperationException("the frame is on the client")
}
