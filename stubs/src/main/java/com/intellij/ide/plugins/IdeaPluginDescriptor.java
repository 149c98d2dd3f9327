// Stand-in for the host platform's plug-in descriptor.
package com.intellij.ide.plugins;

public interface IdeaPluginDescriptor {
  String getProductCode();
}
