package com.intellij.cwm.remote.guest.join

import com.intellij.cwm.remote.reporting.SessionStatisticsProvider

/** What a guests' join link was made with: where its session's statistics go, if anywhere. */
class GuestJoinLinkData(private val statisticsProvider: SessionStatisticsProvider?) {
  /**
   * Null when the link was made without one.
   */
  fun getStatisticsProvider(): SessionStatisticsProvider? = statisticsProvider
}
