package com.intellij.ide.session;

/** The owner of a licence entry: what it is issued to. */
public final class MessageBuilder {
  private final Object owner;

  /**
   * The owner may be any object; the key is not stored.
   */
  public MessageBuilder(Object owner, long key) {
    this.owner = owner;
  }
}
