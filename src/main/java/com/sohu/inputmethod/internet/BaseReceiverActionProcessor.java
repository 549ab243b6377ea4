/*
 * Contract for handling one receiver intent with its context; AutoUpgradeReceiver delegates every
 * broadcast to an implementation.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.content.Intent;

public interface BaseReceiverActionProcessor {

	public void process(Intent intent, Context context);
}
