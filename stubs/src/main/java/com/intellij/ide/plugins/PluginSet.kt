// Stand-in for the host platform's set of loaded plug-ins.
package com.intellij.ide.plugins

class PluginSet
