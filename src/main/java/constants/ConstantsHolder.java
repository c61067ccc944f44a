/*
 * Holds one shared CompositeHandler, built once with argument 11.
 */
package constants;

import app.handlers.CompositeHandler;

public abstract class ConstantsHolder {
	public static final CompositeHandler ELEVEN;
	
	static {
		ELEVEN = new CompositeHandler(11);
	}
}
