package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmojiItemBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final RelativeLayout container;
    public final TextView name;
    public final EmojiTextView message;

    /**
     * Argument order differs from field order. name also accepts an EmojiTextView, so keep name
     * and message in their positions.
     */
    public EmojiItemBinding(View view, ImageView avatar, RelativeLayout container, TextView name, EmojiTextView message, Object obj) {
        super(obj, view, 0);
        this.container = container;
        this.avatar = avatar;
        this.message = message;
        this.name = name;
    }
}
