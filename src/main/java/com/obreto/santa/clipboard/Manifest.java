/*
 * Declares the app-specific C2D_MESSAGE permission string as a constant.
 */
package com.obreto.santa.clipboard;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obreto.santa.clipboard.permission.C2D_MESSAGE";
    }
}
