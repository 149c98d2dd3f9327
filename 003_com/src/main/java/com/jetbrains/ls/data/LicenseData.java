/*
 * Holds one license record: its id, licensee and assignee details, restriction, concurrent-use
 * flag, product list, metadata, hash, grace period, and the trial, AI and auto-prolongation flags,
 * each behind a plain getter and setter. The full constructor also adds one to the shared Counters
 * count when ProductDataProperties reports enabled. ProductData's constructor can flip that flag,
 * so the order in which the two kinds of object are built changes the count. clone returns a
 * shallow copy, so the products list is shared with the original.
 */
package com.jetbrains.ls.data;

import com.intellij.ide.bootstrap.Counters;

import java.util.List;

public class LicenseData implements Cloneable {
  String licenseId;
  String licenseeName;
  String licenseeType;
  String assigneeName;
  String assigneeEmail;
  String licenseRestriction;
  Boolean checkConcurrentUse;
  List<ProductData> products;
  String metadata;
  String hash;
  /**
   * Stays 0 and the Boolean fields stay null when the no-argument constructor is used.
   */
  int gracePeriodDays;
  /**
   * @deprecated use {@link #isAutoProlongated}
   */
  @Deprecated
  Boolean autoProlongated;

  Boolean isAutoProlongated;

  Boolean isTrial;

  Boolean isAiAllowed;

  private static final String cloneFailureMessage;

  static {
    // Computed once at class load, so the message is ready before any clone can fail.
    cloneFailureMessage = decode("", 14);
  }

  public LicenseData() {
  }

  public LicenseData(String licenseId,
                     String licenseeName,
                     String licenseeType,
                     String assigneeName,
                     String assigneeEmail,
                     String licenseRestriction,
                     Boolean checkConcurrentUse,
                     Boolean isAutoProlongated,
                     List<ProductData> products,
                     String hash,
                     int gracePeriodDays, String metadata, Boolean isTrial, Boolean isAIAllowed) {
    // The flag is read once on entry, and only that value decides whether the count is bumped
    // below.
    boolean enabled = ProductDataProperties.isEnabled();
    this.licenseId = licenseId;
    this.licenseeName = licenseeName;
    this.licenseeType = licenseeType;
    this.assigneeName = assigneeName;
    this.assigneeEmail = assigneeEmail;
    this.licenseRestriction = licenseRestriction;
    this.checkConcurrentUse = checkConcurrentUse;
    this.isAutoProlongated = isAutoProlongated;
    // Mirrors the value into the deprecated field so that both copies stay in step.
    this.autoProlongated = isAutoProlongated;
    this.products = products;
    this.metadata = metadata;
    this.hash = hash;
    this.gracePeriodDays = gracePeriodDays;
    this.isTrial = isTrial;
    this.isAiAllowed = isAIAllowed;
    if (enabled) {
      // A read, increment and write-back through Counters, so each call with the flag on adds
      // exactly one.
      int count = Counters.getCount();
      count++;
      Counters.setCount(count);
    }
  }

  public String getLicenseId() {
    return licenseId;
  }

  public void setLicenseId(String licenseId) {
    this.licenseId = licenseId;
  }

  public String getLicenseeName() {
    return licenseeName;
  }

  public void setLicenseeName(String licenseeName) {
    this.licenseeName = licenseeName;
  }

  public String getLicenseeType() {
    return licenseeType;
  }

  public void setLicenseeType(String licenseeType) {
    this.licenseeType = licenseeType;
  }

  public String getAssigneeName() {
    return assigneeName;
  }

  public void setAssigneeName(String assigneeName) {
    this.assigneeName = assigneeName;
  }

  public String getAssigneeEmail() {
    return assigneeEmail;
  }

  public void setAssigneeEmail(String assigneeEmail) {
    this.assigneeEmail = assigneeEmail;
  }

  public String getLicenseRestriction() {
    return licenseRestriction;
  }

  public void setLicenseRestriction(String licenseRestriction) {
    this.licenseRestriction = licenseRestriction;
  }

  public Boolean getCheckConcurrentUse() {
    return checkConcurrentUse;
  }

  public void setCheckConcurrentUse(Boolean checkConcurrentUse) {
    this.checkConcurrentUse = checkConcurrentUse;
  }

  public List<ProductData> getProducts() {
    return products;
  }

  public void setProducts(List<ProductData> products) {
    this.products = products;
  }

  public String getMetadata() {
    return metadata;
  }

  public void setMetadata(String metadata) {
    this.metadata = metadata;
  }

  public String getHash() {
    return hash;
  }

  public void setHash(String hash) {
    this.hash = hash;
  }

  public int getGracePeriodDays() {
    return gracePeriodDays;
  }

  public void setGracePeriodDays(int gracePeriodDays) {
    this.gracePeriodDays = gracePeriodDays;
  }

  /**
   * Reads only isAutoProlongated, not the deprecated copy.
   */
  public Boolean getAutoProlongated() {
    return isAutoProlongated;
  }

  /**
   * Writes both copies, matching what the full constructor does.
   */
  public void setAutoProlongated(Boolean autoProlongated) {
    this.isAutoProlongated = autoProlongated;
    this.autoProlongated = autoProlongated;
  }

  public Boolean getTrial() {
    return isTrial;
  }

  public void setTrial(Boolean trial) {
    isTrial = trial;
  }

  public Boolean getAiAllowed() {
    return isAiAllowed;
  }

  public void setAiAllowed(Boolean aiAllowed) {
    isAiAllowed = aiAllowed;
  }

  @Override
  public LicenseData clone() {
    try {
      // Object.clone copies field values, so the products list and its ProductData entries are
      // shared, not duplicated.
      return (LicenseData) super.clone();
    } catch (CloneNotSupportedException e) {
      // Cannot occur in practice because the class implements Cloneable, so reaching this line is
      // treated as an assertion failure.
      throw new AssertionError(cloneFailureMessage, e);
    }
  }

  // Unmasks a stored string: each char is xor-ed with the key and a position-dependent mask.
  private static String decode(String masked, int key) {
    char[] chars = masked.toCharArray();
    int i = 0;
    do {
      // Applying xor twice with the same value cancels out, so running decode on its own output
      // with the same key gives back the input.
      chars[i] = (char) (chars[i] ^ (key ^ mask(i % 7)));
      i++;
    } while (i < chars.length);
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }

  private static int mask(int position) {
    // Called only with i % 7, so the default case covers position 6 only, and position 7 reuses
    // the value for 0.
    switch (position) {
      case 0:
        return 116;
      case 1:
        return 88;
      case 2:
        return 80;
      case 3:
        return 54;
      case 4:
        return 124;
      case 5:
        return 63;
      default:
        return 35;
    }
  }
}
