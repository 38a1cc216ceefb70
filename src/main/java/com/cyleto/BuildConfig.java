package com.cyleto;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
