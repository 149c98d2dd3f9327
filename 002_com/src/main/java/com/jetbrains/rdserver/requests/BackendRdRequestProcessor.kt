package com.jetbrains.rdserver.requests

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.requests.ChangeScope
import java.lang.reflect.ParameterizedType

/**
 * Executes one kind of request that a client sends to the backend; the changes it makes go to [ChangeScope].
 */
interface BackendRdRequestProcessor<T : Any> {
  suspend fun execute(context: RequestExecutionContext, changeScope: ChangeScope, request: T)

  val description: String

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<BackendRdRequestProcessor<*>> = ExtensionPointName.create("com.jetbrains.rdserver.rdRequestProcessor")

    /** The registered processor whose request type is the class of [request]. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> forRequest(request: T): BackendRdRequestProcessor<T>? = EP_NAME.extensionList.firstOrNull { processor ->
      processor.javaClass.genericInterfaces.any {
        // Matches only processors that declare this interface directly, with the request's exact
        // class. Subclasses of the request type are not matched. Among matches, the first one
        // registered wins.
        it is ParameterizedType && it.rawType == BackendRdRequestProcessor::class.java && it.actualTypeArguments[0] == request.javaClass
      }
    } as BackendRdRequestProcessor<T>?
  }
}
