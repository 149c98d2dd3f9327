package com.intellij.cwm.plugin.common.control

/** The colours that users of a shared session are drawn in, by bucket. */
object CodeWithMeColors {
  private const val BUCKET_COUNT = 8

  /** The bucket that [userName] hashes to, or the next one that no other user holds; if every bucket is held, the hashed one. */
  @JvmStatic
  fun calculateColorBucketForUser(userName: String, occupiedBuckets: List<Int>): Int {
    // floorMod keeps negative hashes within 0..7; for example, a hash of -3 gives bucket 5.
    val preferred = Math.floorMod(userName.hashCode(), BUCKET_COUNT)
    // The search wraps around: with preferred bucket 6 and buckets 6 and 7 held, the result is 0.
    return (0 until BUCKET_COUNT).map { (preferred + it) % BUCKET_COUNT }.firstOrNull { it !in occupiedBuckets } ?: preferred
  }
}
