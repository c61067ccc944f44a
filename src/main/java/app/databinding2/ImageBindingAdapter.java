package app.databinding2;

import android.widget.ImageView;

/**
 * Binding step for image views whose bound image value is null: the generated bindings of this
 * package call it on their first pass, so a recycled view never keeps an earlier image.
 */
public final class ImageBindingAdapter {

  private ImageBindingAdapter() {
  }

  public static void clearImage(final ImageView view) {
    view.setImageDrawable(null);
  }
}
