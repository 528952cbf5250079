package com.selmevo.christmassaga.free2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
