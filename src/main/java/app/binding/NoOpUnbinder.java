/*
 * Provides an Unbinder whose unbind does nothing, for callers that require one.
 */
package app.binding;

import butterknife.Unbinder;

public final class NoOpUnbinder implements Unbinder {
  @Override
  public void unbind() {}
}
