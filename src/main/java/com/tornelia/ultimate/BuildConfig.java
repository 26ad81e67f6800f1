package com.tornelia.ultimate;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
