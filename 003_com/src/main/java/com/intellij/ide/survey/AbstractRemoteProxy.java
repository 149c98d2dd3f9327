/*
 * Base for client banner models that keep the launch, asset, host and application contexts for
 * their subclasses. The banner status and key go to the reflective channel parent.
 */
package com.intellij.ide.survey;

import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.bootstrap.LaunchContext;
import com.intellij.ide.codewithme.BannerStatus;
import com.intellij.ide.codewithme.HostContext;
import com.intellij.ide.consent.dialogs.ApplicationContext;

/** A banner model of the client that talks to the host's services for its values. */
public abstract class AbstractRemoteProxy extends ReflectiveChannel {
  protected final LaunchContext launchContext;
  protected final AssetSource assetSource;
  protected final HostContext hostContext;
  protected final ApplicationContext applicationContext;

  protected AbstractRemoteProxy(LaunchContext launchContext, long key, AssetSource assetSource,
                                HostContext hostContext, ApplicationContext applicationContext, BannerStatus status) {
    // The parent gets only the status and key, and the four contexts stay here as protected
    // fields. No null checks are made on them.
    super(status, key);
    this.launchContext = launchContext;
    this.assetSource = assetSource;
    this.hostContext = hostContext;
    this.applicationContext = applicationContext;
  }
}
