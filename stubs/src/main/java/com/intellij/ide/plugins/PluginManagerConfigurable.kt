// Stand-in for the host platform's page of plug-in settings.
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable

class PluginManagerConfigurable : Configurable
