/*
 * Pre-quotes the JSON keys nm, hd and it for name matching, where a match is reported by its
 * position.
 */
package app.shape;

import app.core.TaskDispatcher;

public abstract class ElementKeys {
  public static final TaskDispatcher NAMES = TaskDispatcher.quoteJsonStrings("nm", "hd", "it");
}
