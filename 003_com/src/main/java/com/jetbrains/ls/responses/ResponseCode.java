package com.jetbrains.ls.responses;

/** The outcome a licence server reports for a request. */
public enum ResponseCode {
  /**
   * OK is the only success outcome here.
   */
  OK,
  ERROR
}
