package com.facebook.ads;

/** Stand-in for the Audience Network SDK's load config and its builder, in one: it carries the listener. */
public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
