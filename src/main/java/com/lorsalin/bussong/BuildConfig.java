package com.lorsalin.bussong;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
