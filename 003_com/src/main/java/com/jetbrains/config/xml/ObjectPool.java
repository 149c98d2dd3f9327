package com.jetbrains.config.xml;

import java.util.ArrayDeque;
import java.util.function.Supplier;

/** A small pool of objects that are costly to make; a lease hands one out and gives it back. */
final class ObjectPool<T> {
  private final ArrayDeque<T> free = new ArrayDeque<>();
  private final int capacity;
  private final Supplier<? extends T> factory;

  ObjectPool(int capacity, Supplier<? extends T> factory, long key) {
    this.capacity = capacity;
    this.factory = factory;
  }

  synchronized PooledObject<T> lease(int keyHigh, char keyMid, short keyLow) {
    // An empty pool makes a new object rather than waiting, so a lease never waits for a release.
    T object = free.poll();
    return new PooledObject<>(this, object != null ? object : factory.get());
  }

  synchronized void release(T object) {
    // Past capacity a returned object is dropped, so at most capacity free objects are held.
    if (free.size() < capacity) {
      free.push(object);
    }
  }
}
