package app.service;

import android.app.Service;

import com.elvator.common.Util;

/**
 * Common start of the app's services (CommonService.onCreate).
 */
public class ServiceHelper {
	/** A service that starts before any screen gives the shared helpers their context. */
	public static void attach(Service service) {
		if (Util.currentContext == null) {
			Util.currentContext = service.getApplicationContext();
		}
	}
}
