// Stand-in for the host platform's promise of a value computed later: listeners hear its value or its error.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.function.Consumer

interface Promise<T> {
  fun onSuccess(handler: Consumer<in T>): Promise<T>

  fun onError(handler: Consumer<in Throwable>): Promise<T>
}

/** A promise that its owner resolves or rejects. */
class AsyncPromise<T> : Promise<T> {
  private val future = CompletableFuture<T>()

  fun setResult(value: T) {
    future.complete(value)
  }

  fun setError(error: Throwable) {
    future.completeExceptionally(error)
  }

  val isDone: Boolean get() = future.isDone

  override fun onSuccess(handler: Consumer<in T>): Promise<T> = apply { future.thenAccept(handler) }

  override fun onError(handler: Consumer<in Throwable>): Promise<T> = apply {
    future.whenComplete { _, e -> if (e != null) handler.accept((e as? CompletionException)?.cause ?: e) }
  }
}
