/*
 * Injection factory that supplies an HttpClient.Builder by calling provideClientBuilder on the
 * held AppModule on every get, and fails with the checkNotNull message when that returns null.
 */
package com.music.four;

public final class ProviderFactory implements Factory {
  public final AppModule module;

  public ProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpClient.Builder get() {
    return provide(module);
  }

  public static ProviderFactory create(AppModule module) {
    return new ProviderFactory(module);
  }

  public static HttpClient.Builder provide(AppModule instance) {
    HttpClient.Builder builder = instance.provideClientBuilder();
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
