/*
 * Builds a shared-project session for a client whose host runs a product that is a plug-in of
 * another. The parent gets all arguments except the build string, which is kept here for getBuild.
 */
package com.intellij.ide.session.descriptor;

import com.intellij.ide.session.PlatformProductDescriptor;
import com.intellij.ide.session.SharedProjectSession;
import com.intellij.ide.session.cache.Participant;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

/** The session of a client whose host runs a product that is a plug-in of another, licensed from the floating licence server. */
public final class PluginProductRuntimeFlags extends SharedProjectSession {
  private final String build;

  public PluginProductRuntimeFlags(int keyHigh, PlatformProductDescriptor product, String version, char keyMid, String build,
                                   List<Participant> plugins, String flsUrl, short keyLow, Future<Project> projectFuture,
                                   BiConsumer<Project, Boolean> onProjectReady, BiConsumer<Project, LicensingFacade> onLicensing,
                                   File configDir) {
    // Unlike the platform variant, the key arrives already split into its int, char and short
    // parts, and the plug-in flag is always 1 rather than taken from an argument.
    super(keyHigh, product, 1, keyMid, version, plugins, flsUrl, keyLow, projectFuture, onProjectReady, onLicensing, configDir);
    this.build = build;
  }

  public String getBuild() {
    return build;
  }
}
