/*
 * Keeps the feedback screen's twenty-four views in public final fields so the screen reads them
 * directly: a root layout and toolbar, four EditTexts, eleven TextViews for labels and error text,
 * image attach, placeholder and preview views, and send and upload buttons. Nothing is inflated or
 * looked up here; every view comes from whoever calls the constructor.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.quadadex.common.toolbar.DunkinToolbar;

/**
 * Holds the views of the feedback screen (layout 2131558447), found by FeedbackActivity.
 */
public final class FeedbackBinding {
    /**
     * Fields are public and final, so a binding keeps the views it was built with for its whole
     * life; showing a different view needs a new binding.
     */
    public final ConstraintLayout root;
    public final TextView addImageLabel;
    public final EditText messageInput;
    public final TextView commentInfoLabel;
    public final TextView descriptionErrorText;
    public final TextView commentLabel;
    public final ImageButton attachButton;
    public final DunkinToolbar toolbar;
    public final EditText nameInput;
    public final TextView nameErrorText;
    public final TextView nameLabel;
    public final ImageView imageView;
    public final LinearLayout imagePlaceholder;
    public final CardView imagePreview;
    public final TextView messageLabel;
    public final EditText phoneInput;
    public final TextView phoneErrorText;
    public final TextView phoneLabel;
    public final MaterialButton sendButton;
    public final MaterialButton uploadButton;
    public final EditText emailInput;
    public final CardView phoneContainer;
    public final TextView emailErrorText;
    public final TextView emailLabel;

    /**
     * Argument order alone decides which view lands in which field: eleven parameters are
     * TextViews, four are EditTexts, and two each are MaterialButtons and CardViews, so swapping
     * two of the same type still compiles but wires, say, sendButton to the upload view.
     */
    public FeedbackBinding(ConstraintLayout root, TextView addImageLabel, EditText messageInput, TextView commentInfoLabel,
                           TextView descriptionErrorText, TextView commentLabel, ImageButton attachButton, DunkinToolbar toolbar,
                           EditText nameInput, TextView nameErrorText, TextView nameLabel, ImageView imageView,
                           LinearLayout imagePlaceholder, CardView imagePreview, TextView messageLabel, EditText phoneInput,
                           TextView phoneErrorText, TextView phoneLabel, MaterialButton sendButton, MaterialButton uploadButton,
                           EditText emailInput, CardView phoneContainer, TextView emailErrorText, TextView emailLabel) {
        // Arguments are stored as given with no null check, so a null view surfaces only when a
        // caller first uses that field.
        this.root = root;
        this.addImageLabel = addImageLabel;
        this.messageInput = messageInput;
        this.commentInfoLabel = commentInfoLabel;
        this.descriptionErrorText = descriptionErrorText;
        this.commentLabel = commentLabel;
        this.attachButton = attachButton;
        this.toolbar = toolbar;
        this.nameInput = nameInput;
        this.nameErrorText = nameErrorText;
        this.nameLabel = nameLabel;
        this.imageView = imageView;
        this.imagePlaceholder = imagePlaceholder;
        this.imagePreview = imagePreview;
        this.messageLabel = messageLabel;
        this.phoneInput = phoneInput;
        this.phoneErrorText = phoneErrorText;
        this.phoneLabel = phoneLabel;
        this.sendButton = sendButton;
        this.uploadButton = uploadButton;
        this.emailInput = emailInput;
        this.phoneContainer = phoneContainer;
        this.emailErrorText = emailErrorText;
        this.emailLabel = emailLabel;
    }
}
