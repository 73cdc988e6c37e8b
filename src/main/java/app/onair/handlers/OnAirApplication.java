/*
 * Application subclass that adds only a constant and no lifecycle behavior.
 */
package app.onair.handlers;

import android.app.Application;

public class OnAirApplication extends Application {
	public static final int DEFAULT_CODE = 0;     
}
