/*
 * Abstract data-binding class for an item layout that exposes its container, icon, label and
 * emoji-capable text view as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmojiItemAltBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView icon;
    public final TextView label;
    public final EmojiTextView emojiText;

    /**
     * A local field count of 0 means no observable fields are tracked; note that icon comes before
     * container in the arguments.
     */
    public EmojiItemAltBinding(View view, ImageView icon, RelativeLayout container, TextView label, EmojiTextView emojiText, Object obj) {
        super(obj, view, 0);
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.emojiText = emojiText;
    }
}
