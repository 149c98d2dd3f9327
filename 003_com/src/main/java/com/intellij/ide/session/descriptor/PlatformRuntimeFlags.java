/*
 * Builds a shared-project session for a client that runs the host's product. The parent gets the
 * descriptor, version, participants, server address, project future, callbacks and config
 * directory, and the build and release info are kept here for the getters.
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

/** The session of a client that runs the host's product, licensed from the floating licence server at its address. */
public final class PlatformRuntimeFlags extends SharedProjectSession {
  private final String build;
  private final String releaseInfo;

  public PlatformRuntimeFlags(PlatformProductDescriptor product, boolean isPlugin, String version, String build, String releaseInfo,
                              List<Participant> plugins, String flsUrl, Future<Project> projectFuture,
                              BiConsumer<Project, Boolean> onProjectReady, BiConsumer<Project, LicensingFacade> onLicensing,
                              long key, File configDir) {
    // The long key is split for the parent: bits 63–32 become the int, bits 31–16 the char and
    // bits 15–0 the short. For example, 0x0000000A00030004 gives 10, 3 and 4. isPlugin is passed
    // on as 1 or 0.
    super((int) (key >>> 32), product, isPlugin ? 1 : 0, (char) (key << 32 >>> 48), version, plugins, flsUrl, (short) (key << 48 >>> 48),
          projectFuture, onProjectReady, onLicensing, configDir);
    this.build = build;
    this.releaseInfo = releaseInfo;
  }

  public String getBuild() {
    return build;
  }

  public String getReleaseInfo() {
    return releaseInfo;
  }
}
