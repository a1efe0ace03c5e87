package com.sydevex.justget0;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
