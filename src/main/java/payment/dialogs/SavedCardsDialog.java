/*
 * Lists the customer's saved cards in a full-screen dialog. From there the user can proceed with
 * one, switch to a new card, close, or start editing. The adapter is built once from savedCards
 * with this dialog as its listener, and it is reused if the view is recreated. selectedCard,
 * proceedMode and the button fields are shared with SavedCardClickListener, and showChooseCardMode
 * restores the selection layout. showAlertDialog clears any showing loading or alert dialog before
 * building a new one. paymentContext must be set before cancel or the proceed, close and new-card
 * buttons are used.
 */
package payment.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.LayoutInflaterHelper;
import app.dispatch3.LoyaltyPresenter;
import app.di.DialogButtonEnabler;
import app.order.DismissClickListener;
import app.ui.click.ClickDispatcher;

import com.quadadex.R;
import com.quadadex.payment.savedcards.adapter.SavedCardsAdapter;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import com.quadadex.utils.helper.AppUtils;

public class SavedCardsDialog extends DialogFragment {
    /**
     * Built lazily in onCreateView; an adapter assigned before the view exists is used as is.
     */
    public SavedCardsAdapter adapter;
    /**
     * Null until a card is chosen. It sets the proceed button's tint and decides whether
     * proceeding opens the CVV prompt.
     */
    public CustomerCard selectedCard;
    /**
     * Its extra is read as the PaymentActivity and its target as a String, both here and in
     * SavedCardClickListener.
     */
    public LoyaltyPresenter paymentContext;
    public AlertDialog alertDialog;
    public AlertDialog loadingDialog;
    public DeleteCardDialog deleteCardDialog;
    public MaterialButton closeButton;
    public TextView proceedButton;
    public TextView editButton;
    public TextView chooseCardLabel;
    public TextView useNewCardButton;
    /**
     * When true, the proceed button returns to choose-card mode instead of proceeding;
     * showChooseCardMode clears it.
     */
    public boolean proceedMode;
    /**
     * The adapter created in onCreateView shares this same list object instead of a copy of it.
     */
    public List savedCards = new ArrayList<>();

    public void dismissAlertDialogs() {
        // Each dialog is dismissed only if it exists and is showing. Any exception is printed and
        // swallowed, so callers carry on.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showChooseCardMode() {
        // Leaves edit mode and proceed mode together, then restores the close and new-card buttons
        // and the choose-card and edit labels.
        adapter.editMode = false;
        proceedMode = false;
        closeButton.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        useNewCardButton.setVisibility(View.VISIBLE);
        LayoutInflaterHelper.setTranslatedText("choose_card_caps", "CHOOSE CARD", chooseCardLabel);
        LayoutInflaterHelper.setTranslatedText("edit_caps", "EDIT", editButton);
        proceedButton.setText(AppPreferences.getInstance().translateOrDefault("proceed_with_this_card_caps", "PROCEED WITH THIS CARD"));
        // The mask drops the alpha byte before formatting, so the tint is always opaque. For
        // example, a primary color of 0x803366CC gives "#3366CC", which parses back to 0xFF3366CC.
        String colorHex = String.format("#%06X", 0xFFFFFF & AppUtils.getPrimaryColor(requireDialog().getContext()));
        // With no selected card the button turns grey. It can still be clicked, but
        // SavedCardClickListener ignores the click while selectedCard is null.
        if (selectedCard != null) {
            proceedButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorHex)));
        } else {
            proceedButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireDialog().getContext(), R.color.app_grey_medium)));
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Cancelling mirrors the close button: first the activity's dialogs are dismissed, then
        // its payment methods dialog.
        PaymentActivity activity = (PaymentActivity) paymentContext.extra;
        activity.dismissDialogs();
        activity.paymentMethodsDialog.dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_saved_cards_dialog, container, false);
        useNewCardButton = rootView.findViewById(R.id.text_view_use_new_card);
        RecyclerView listView = rootView.findViewById(R.id.recycler_view_cards);
        chooseCardLabel = rootView.findViewById(R.id.text_view_title);
        closeButton = rootView.findViewById(R.id.button_close);
        TextView toolbarTitle = rootView.findViewById(R.id.text_view_toolbar_title);
        editButton = rootView.findViewById(R.id.text_view_edit);
        proceedButton = rootView.findViewById(R.id.text_view_confirm);
        ConstraintLayout holder = rootView.findViewById(R.id.constraint_layout_choose_card_holder);
        holder.setBackgroundResource(R.color.alternate_background);
        toolbarTitle.setText(AppPreferences.getInstance().translateOrDefault("saved_cards", "Saved Cards"));
        LayoutInflaterHelper.setTranslatedText("choose_card_caps", "CHOOSE CARD", chooseCardLabel);
        LayoutInflaterHelper.setTranslatedText("use_new_cards_caps", "USE NEW CARD", useNewCardButton);
        LayoutInflaterHelper.setTranslatedText("proceed_with_this_card_caps", "PROCEED WITH THIS CARD", proceedButton);
        LayoutInflaterHelper.setTranslatedText("edit_caps", "EDIT", editButton);
        LayoutInflaterHelper.setTranslatedButtonText("close", "Close", closeButton);
        // Types 0, 1 and 2 map to proceed, close and use-new-card in SavedCardClickListener. The
        // edit button goes to a separate dispatcher.
        proceedButton.setOnClickListener(new SavedCardClickListener(this, 0));
        closeButton.setOnClickListener(new SavedCardClickListener(this, 1));
        editButton.setOnClickListener(new ClickDispatcher(this, 0x0d));
        useNewCardButton.setOnClickListener(new SavedCardClickListener(this, 2));
        // Only the first view creation builds the adapter, so an existing adapter and its contents
        // survive the view being recreated.
        if (adapter == null) {
            getActivity();
            List list = savedCards;
            SavedCardsAdapter adapter = new SavedCardsAdapter();
            adapter.selectedCardId = "";
            adapter.cards = list;
            // The adapter reports back to this dialog as its listener.
            adapter.listener = this;
            this.adapter = adapter;
        }
        listView.setAdapter(this.adapter);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            int width = -1;
            // Unlike the other payment dialogs, both sizes are match-parent, so the card list
            // fills the screen.
            int height = -1;
            LayoutInflaterHelper.setWindowLayout(dialog, width, height).setBackgroundDrawable(new ColorDrawable(0));
            // Adjust-pan keeps the full-screen layout from resizing when the keyboard opens.
            window.setSoftInputMode(0x20);
            TypedValue typedValue = new TypedValue();
            // The system-bar background flag lets the transparent status bar color below, 0 from a
            // fresh TypedValue, take effect.
            Window window2 = LayoutInflaterHelper.addWindowFlags(dialog, 0x80000000);
            window2.setStatusBarColor(typedValue.data);
        }
    }

    public void showAlertDialog(String title, String description) {
        try {
            // Clears any loading or earlier alert first, so only the new alert from this dialog is
            // showing.
            dismissAlertDialogs();
            // requireActivity throws when the fragment is detached. The catch below then swallows
            // the error and no alert appears.
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireActivity());
            alertBuilder.setCancelable(true);
            alertBuilder.setTitle("");
            alertBuilder.setMessage(description);
            alertDialog = alertBuilder.create();
            // The positive button is added after create(), using the translated "ok" key and a
            // shared dismiss listener.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, AppPreferences.getInstance().translate("ok"), new DismissClickListener(3));
            // The show listener runs when the alert appears and receives this dialog and code 1.
            alertDialog.setOnShowListener(new DialogButtonEnabler(this, 1));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
