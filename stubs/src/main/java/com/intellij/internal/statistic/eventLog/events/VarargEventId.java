// Stand-in for the host platform's usage-statistics event: logging records nothing, there is no event log here.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

public class VarargEventId {
  public void log(List<?> pairs) {
  }
}
