// Stand-in for the host platform's SVG loader: no SVG renderer here, so every image is a blank one.
package com.intellij.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class SVGLoader {
  private SVGLoader() {
  }

  public static Image load(InputStream stream, float scale) throws IOException {
    stream.readAllBytes();
    return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
  }

  public static Image load(URL url, float scale) throws IOException {
    try (InputStream stream = url.openStream()) {
      return load(stream, scale);
    }
  }
}
