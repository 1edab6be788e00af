package com.dorralin.passcodescreenlock;

public final class Manifest {
    /**
     * Permission name for C2D messages, scoped to this app's package.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dorralin.passcodescreenlock.permission.C2D_MESSAGE";
    }
}
