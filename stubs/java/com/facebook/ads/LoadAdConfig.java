// Stand-in for Meta Audience Network's load configurations (InterstitialAd.InterstitialLoadAdConfig
// and its kin): the listener one load reports to. Built by LoadAdConfig.Builder.
package com.facebook.ads;

public class LoadAdConfig<L extends AdListener> {
    final L listener;

    LoadAdConfig(L listener) {
        this.listener = listener;
    }

    public static class Builder<L extends AdListener> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
