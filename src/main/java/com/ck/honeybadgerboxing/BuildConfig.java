package com.ck.honeybadgerboxing;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
