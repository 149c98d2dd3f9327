package com.intellij.ide.session;

import java.util.Date;

/** One licence of the signed-in account, as the account server lists it. */
public class AssetResponse {
  private final String licenseId;
  private final String licensedTo;
  private final String productCode;
  private final Date paidUpTo;

  /**
   * Values are stored as given; paidUpTo is kept by reference, so later changes to that Date show
   * here.
   */
  public AssetResponse(String licenseId, String licensedTo, String productCode, Date paidUpTo) {
    this.licenseId = licenseId;
    this.licensedTo = licensedTo;
    this.productCode = productCode;
    this.paidUpTo = paidUpTo;
  }
}
