package com.intellij.ide.bootstrap;

import com.intellij.ide.session.AssetToken;

import java.util.Date;

/** What a remote session asks of the product: its licence tokens, build dates and the check of a source. */
public interface RemoteHandler {
  /**
   * Nine arguments, several strings in a row: the types won't catch swapped values, so keep the
   * order exact.
   */
  AssetToken createDescriptor(long key, String id, long time, String name, String product, int count, String version,
                              String edition, String signature);

  Date getMajorReleaseDate(long key);

  Date getBuildDate(long key);

  Matcher createPredicate();
}
