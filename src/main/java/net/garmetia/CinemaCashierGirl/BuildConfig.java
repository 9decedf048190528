package net.garmetia.CinemaCashierGirl;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
