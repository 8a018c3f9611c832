/*
 * Singleton wrapper around the RemoteConfig instance. refresh asks it to fetch; applyRemoteConfig
 * prints a line to standard output and passes the given flag straight to the callback without
 * reading the config.
 */
package app.remoteconfig;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import remote.RemoteConfig;

public final class RemoteConfigWrapper {
  private final RemoteConfig remoteConfig;

  public static final RemoteConfigWrapper instance = new RemoteConfigWrapper();

  private RemoteConfigWrapper() {
    this.remoteConfig = RemoteConfig.INSTANCE;
  }

  public void refresh() {
    remoteConfig.fetch();
  }

  public void applyRemoteConfig(
      boolean value, Function1<? super Boolean, Unit> remoteConfigApplied) {
    System.out.println("RemoteConfigWrapper : common remoteconfig");
    remoteConfigApplied.invoke(value);
  }
}
