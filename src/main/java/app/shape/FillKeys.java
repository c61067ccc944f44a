/*
 * Pre-quotes six JSON keys for name matching; selectName reports a match by its position in this
 * list.
 */
package app.shape;

import app.core.TaskDispatcher;

public abstract class FillKeys {
  public static final TaskDispatcher NAMES = TaskDispatcher.quoteJsonStrings(
      "nm",
      "c",
      "o",
      "fillEnabled",
      "r",
      "hd"
  );
}
