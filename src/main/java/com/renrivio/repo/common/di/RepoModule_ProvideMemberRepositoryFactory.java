/*
 * Supplies a member repository on each get() by first taking a Context and a GatewayEnvSelector
 * from their providers, then passing both to the module's provideMemberRepository.
 */
package com.renrivio.repo.common.di;

import android.content.Context;

import com.renrivio.repo.common.api.GatewayEnvSelector;

import javax.inject.Provider;

public final class RepoModule_ProvideMemberRepositoryFactory implements Provider {
  public final RepoModule module;

  public final Provider<Context> contextProvider;

  public final Provider<GatewayEnvSelector> gatewayEnvSelectorProvider;

  public RepoModule_ProvideMemberRepositoryFactory(RepoModule module,
      Provider<Context> contextProvider, Provider<GatewayEnvSelector> gatewayEnvSelectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gatewayEnvSelectorProvider = gatewayEnvSelectorProvider;
  }

  /**
   * Both providers are asked again on every call, so whether callers share one repository depends
   * on the module method and on the providers passed in. The raw Provider type means the result
   * comes back as Object.
   */
  @Override
  public Object get() {
    return module.provideMemberRepository(contextProvider.get(), gatewayEnvSelectorProvider.get());
  }
}
