package com.jetbrains.config.xml;

/** An object leased from an {@link ObjectPool}; closing the lease gives it back. */
final class PooledObject<T> {
  private final ObjectPool<T> pool;
  private final T object;

  PooledObject(ObjectPool<T> pool, T object) {
    this.pool = pool;
    this.object = object;
  }

  T get(long key) {
    return object;
  }

  /**
   * Once given back, the object may go to another lease, so it must not be used here after this.
   */
  void release(long key) {
    pool.release(object);
  }
}
