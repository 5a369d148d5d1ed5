// Stands in for Firebase Auth's component registrar (sign-in is a service not rebuilt here): its component factory.
package com.google.firebase.auth;

import components.DependencyKey;
import container.ComponentResolver;

public class FirebaseAuthRegistrar {
    /** Builds the auth component from its container; the five executors' keys are not used by the stand-in. */
    public static Object _lambda$getComponents$0(DependencyKey background, DependencyKey blocking, DependencyKey lightweight,
            DependencyKey scheduled, DependencyKey ui, ComponentResolver container) {
        // Gives a registrar, not the FirebaseAuth that Firebase's factory builds.
        return new FirebaseAuthRegistrar();
    }
}
