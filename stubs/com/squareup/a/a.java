/*
 * Stand-in for a class of an obfuscated library build that no registry serves: MivorioApplication
 * reads only its static field a.
 */
package com.squareup.a;

public final class a {
    public static final a a = new a();

    private a() {
    }
}
