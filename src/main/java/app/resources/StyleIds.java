/*
 * Style ids in decimal, all in the 0x7f0d block; for example, 2131558405 is 0x7f0d0005.
 */
package app.resources;

public final class StyleIds {

	public static final int AppBaseTheme =2131558405;

	public static final int AppThemeDay =2131558407;

	public static final int AppThemeNight =2131558408;

	public static final int Theme_SOGOU_DIALOG = 2131558695;

	public static final int plugin_progressbar = 2131558770;

}
