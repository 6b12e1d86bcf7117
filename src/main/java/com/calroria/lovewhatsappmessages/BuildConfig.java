package com.calroria.lovewhatsappmessages;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
