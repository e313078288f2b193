package com.priveza.ally;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
