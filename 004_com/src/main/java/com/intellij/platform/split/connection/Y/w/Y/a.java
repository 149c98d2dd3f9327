package com.intellij.platform.split.connection.Y.w.Y;

import java.security.cert.X509Certificate;

/** A transport to the other side: its name, the certificate the other side showed, and its channel ({@link #Z()}). */
public final class a {
  private final String name;
  private final X509Certificate certificate;
  private final Channel channel;

  /**
   * certificate may be null when the other side showed none.
   */
  public a(String name, X509Certificate certificate, Channel channel) {
    this.name = name;
    this.certificate = certificate;
    this.channel = channel;
  }

  public String getName() {
    return name;
  }

  public X509Certificate getCertificate() {
    return certificate;
  }

  /**
   * Returns the channel itself, so closing it closes this transport's channel.
   */
  public Channel Z() {
    return channel;
  }

  /** What the transport carries; {@link #a()} closes it. */
  public interface Channel {
    void a();

    boolean isOpen();
  }
}
