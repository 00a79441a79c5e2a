/*
 * Provider that wraps the component and runtime in a RestrictedComponentContainer and hands it to
 * the component's factory f on every get(), with no caching of the result here.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class a_2 implements Provider {
    public final ComponentRuntime a;
    public final Component b;

    @Override
    public final Object get() {
        ComponentRuntime componentRuntime = this.a;
        Component component = this.b;
        return component.f.b(new RestrictedComponentContainer(component, componentRuntime));
    }

    public a_2(ComponentRuntime componentRuntime, Component component) {
        this.a = componentRuntime;
        this.b = component;
    }
}
