/*
 * Builds initializers by reflection and runs them depth first, so dependencies run before the
 * initializer that lists them. A set of visited classes is created for each public call, so each
 * class runs at most once within that call.
 */
package com.q1.common.init;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs an initializer after its dependencies, each of them once.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(Context context, Class<? extends Initializer<?>> component) {
        initialize(context, component, new HashSet<>());
    }

    private static void initialize(Context context, Class<? extends Initializer<?>> component, Set<Class<?>> done) {
        // The class is marked on entry, so a dependency cycle ends here instead of recursing
        // forever.
        if (!done.add(component)) {
            return;
        }
        Initializer<?> initializer;
        try {
            initializer = component.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + component.getName(), e);
        }
        for (Class<? extends Initializer<?>> dependency : initializer.dependencies()) {
            initialize(context, dependency, done);
        }
        initializer.create(context);
    }
}
