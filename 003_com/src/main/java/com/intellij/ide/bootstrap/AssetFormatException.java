package com.intellij.ide.bootstrap;

/** Thrown when an asset cannot be read; carries the detail to show. */
public class AssetFormatException extends Exception {
  private final String detail;

  public AssetFormatException(String message, String detail) {
    super(message);
    this.detail = detail;
  }

  public String getDetail() {
    return detail;
  }
}
