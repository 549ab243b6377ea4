/*
 * Maps integer resource IDs from R.integer onto same-named constants for tap timeout, slop
 * multipliers and per-centimeter time limits for starting and continuing a swipe.
 */
package com.elvator.common;

/**
 * 资源文件。
 */
public final class IntegerIds {
	public static final int config_tap_timeout_delta = R.integer.config_tap_timeout_delta;
	public static final int config_slop_default_multiplier = R.integer.config_slop_default_multiplier;
	public static final int config_max_time_to_start_swipe_ms_per_cm = R.integer.config_max_time_to_start_swipe_ms_per_cm;
    public static final int config_max_time_to_continue_swipe_ms_per_cm = R.integer.config_max_time_to_continue_swipe_ms_per_cm;
    public static final int config_passthrough_slop_multiplier = R.integer.config_passthrough_slop_multiplier;
}
