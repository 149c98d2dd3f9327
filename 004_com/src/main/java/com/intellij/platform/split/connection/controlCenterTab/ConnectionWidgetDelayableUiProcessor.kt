package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.EDT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.Duration

/** Holds the UI thread up for the set delay, again and again, to try the product with a slow UI. */
internal class ConnectionWidgetDelayableUiProcessor(private val scope: CoroutineScope) {
  private val delayFlow = MutableStateFlow(Duration.ZERO)

  fun setDelay(delay: Duration) {
    delayFlow.value = delay
  }

  fun launchUiDelaysProcessor() {
    scope.launch {
      while (true) {
        // The delay is read once per round, so a change takes effect from the next round.
        val uiDelay = delayFlow.value
        if (uiDelay == Duration.ZERO) {
          // At zero the loop suspends until a non-zero delay is set, instead of spinning.
          delayFlow.first { it != Duration.ZERO }
          continue
        }
        // Blocks the UI thread itself, then stays free for the same time. For example, 200 ms
        // gives 200 ms blocked, then 200 ms free.
        launch(Dispatchers.EDT) { Thread.sleep(uiDelay.inWholeMilliseconds) }.join()
        delay(uiDelay)
      }
    }
  }
}
