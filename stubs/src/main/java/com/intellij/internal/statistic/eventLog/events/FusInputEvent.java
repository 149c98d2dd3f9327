// Stand-in for the host platform's usage-statistics input event.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.InputEvent;
import java.awt.event.ActionEvent;

public final class FusInputEvent {
  private final Object event;

  private FusInputEvent(Object event) {
    this.event = event;
  }

  public static FusInputEvent from(ActionEvent event) {
    return event == null ? null : new FusInputEvent(event);
  }

  public static FusInputEvent from(InputEvent event) {
    return event == null ? null : new FusInputEvent(event);
  }
}
