// Stand-in for the AdMob SDK's AdSize (no ad service here): a banner size in dp, -1 full width
// and -2 the height that fits the screen.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(-1, -2, "SMART_BANNER");

	private final int width;
	private final int height;
	private final String name;

	/**
	 * Unlike AdMob's AdSize(width, height), this constructor also takes a name.
	 */
	public AdSize(int width, int height, String name) {
		this.width = width;
		this.height = height;
		this.name = name;
	}

	@Override
	public String toString() {
		return name + "(" + width + "x" + height + ")";
	}
}
