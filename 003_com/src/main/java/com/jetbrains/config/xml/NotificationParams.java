package com.jetbrains.config.xml;

/** The title and content of a notification shown about a licence. */
public final class NotificationParams<T> {
  private final String title;
  private final T content;

  /**
   * The content is kept as given; nothing here checks or copies it.
   */
  public NotificationParams(String title, T content) {
    this.title = title;
    this.content = content;
  }
}
