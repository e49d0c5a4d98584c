package com.belbevo.gdgkanpur;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
