package com.intellij.ide.survey;

/** The banner that shows what a shared session shares. */
public interface SharingModel extends BannerModel {
  void start();

  /** Accepting the offer starts the sharing. */
  default void accept() {
    // Does nothing beyond start(), so overriding start changes both.
    start();
  }
}
