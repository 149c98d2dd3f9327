// Stand-in for the host platform's plug-in logo loader.
package com.intellij.ide.plugins.newui;

import com.intellij.icons.NamedIcon;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import javax.swing.Icon;

public final class PluginLogoApi {
  private PluginLogoApi() {
  }

  public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Object context) {
    return new NamedIcon("PluginLogo", width);
  }
}
