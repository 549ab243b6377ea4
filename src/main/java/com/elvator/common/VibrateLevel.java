/*
 * Vibration settings kept in SessionManager preferences: an enable flag, an amplitude level (ids
 * 1, 2, 4) and a linear-motor flag. The deprecated "VibrateWithVoiceLevel" int is still read as
 * the default for the enable flag and written on every change, which keeps the old and new keys in
 * step.
 */
package com.elvator.common;

/**
 * Vibrate level enums
 *
 */

public enum VibrateLevel
{
	H(1, "高"),         // high
	M(2, "中"),         // medium
	L(4, "低");         // low

	public static final String ENABLE_PRE_KEY = "VibrateEnable";              // use vibrate or not
	public static final String AMPLITUDE_PRE_KEY = "VibrateAmplitudeLevel";   // vibrate level
	// use linear motor or not
	public static final String USE_LINEAR_MOTOR_PRE_KEY = "VibrateUseLinearMotor";
	@Deprecated
	private static final String OLD_PRE_KEY = "VibrateWithVoiceLevel";

	private int id;             // vibrate level id
	private String name;        // name for level

	VibrateLevel(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Unknown ids fall back to M; for example the unset amplitude default 0 yields M.
	 */
	public static VibrateLevel getById(int id)
	{
		for (VibrateLevel it : VibrateLevel.values())
		{
			if (it.getId() == id) return it;

		}

		return M;
	}

	public static VibrateLevel getCurrentLevel()
	{
		// just use amplitude value
		return VibrateLevel.getById(SessionManager.getInstance().GInt(AMPLITUDE_PRE_KEY, 0));
	}

	public static boolean isVibrateEnable()
	{
		// When the new boolean key is unset, vibration counts as enabled if the old int key is
		// non-zero.
		return SessionManager.getInstance().GBool(ENABLE_PRE_KEY, SessionManager.getInstance().GInt(OLD_PRE_KEY, 0) != 0);
	}

	public static boolean switchVibrateEnable() {
		boolean enable = !isVibrateEnable();
		SessionManager.getInstance().PBool(ENABLE_PRE_KEY, enable);

		// for compatible
		SessionManager.getInstance().PInt(OLD_PRE_KEY, enable ? getCurrentLevel().getId() : 0);
		return enable;
	}

	public static boolean useLinearMotor() {
		return SessionManager.getInstance().GBool(USE_LINEAR_MOTOR_PRE_KEY, false);
	}

	/**
	 * Saves this level as the current amplitude, mirrors it into the old key, then notifies
	 * listeners.
	 */
	public void effect() {
		// effect
		SessionManager.getInstance().PInt(AMPLITUDE_PRE_KEY, id);

		// for compatible
		SessionManager.getInstance().PInt(OLD_PRE_KEY, id);

		SessionManager.getInstance().notifyConfigChanged();
	}
}
