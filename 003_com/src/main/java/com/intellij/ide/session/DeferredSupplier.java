package com.intellij.ide.session;

import java.util.function.Supplier;

/** Supplies a session's licensing result when it is asked for. */
public final class DeferredSupplier implements Supplier<Object> {
  private final Supplier<?> supplier;

  public DeferredSupplier(Supplier<?> supplier) {
    this.supplier = supplier;
  }

  @Override
  public Object get() {
    // Asks the wrapped supplier on every call; results are not cached.
    return supplier.get();
  }
}
