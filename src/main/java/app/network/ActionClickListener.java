/*
 * Handles taps on list rows for three adapters, chosen by the mode passed at construction. Mode 0
 * makes a combo component item the selected one inside the presenter's current combo and asks the
 * presenter's view to redraw that column. Mode 1 and any other mode replace the host's delete-card
 * dialog with a new non-cancelable one bound to the tapped card and its position. The adapter,
 * item, position and mode are fixed for the life of each listener.
 */
package app.network;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import payment.dialogs.DeleteCardDialog;
import payment.dialogs.SavedCardsDialog;

import com.quadadex.account.adapters.AccountDeleteSavedCardsAdapter;
import com.quadadex.account.views.EditProfileActivity;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.adapters.ComboItemListAdapter;
import com.quadadex.payment.savedcards.adapter.SavedCardsAdapter;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import app.tasks.MultiTask;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Cast in onClick to ComboItemListAdapter, AccountDeleteSavedCardsAdapter or SavedCardsAdapter
     * depending on mode; a mismatch throws ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * The tapped row's data: a ComponentModifierItem in mode 0, a CustomerCard otherwise.
     */
    public final Object item;
    /**
     * 0 for combo selection, 1 for the profile card list; any other value takes the saved-cards
     * branch.
     */
    public final int mode;
    public final int position;

    public ActionClickListener(RecyclerView.Adapter adapter, Object item, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ComponentModifierItem modifierItem = (ComponentModifierItem) this.item;
                // Tapping an already selected item does nothing, so no redraw happens.
                if (!modifierItem.selected) {
                    modifierItem.selected = true;
                    ComboItemListAdapter comboItemListAdapter = (ComboItemListAdapter) this.adapter;
                    MenuMarker listener = comboItemListAdapter.listener;
                    // The adapter's columns field holds the index of the combo component this list
                    // shows.
                    int column = comboItemListAdapter.columns;
                    MenuPresenter menuPresenter = (MenuPresenter) listener;

                    ArrayList<ComponentModifierItem> items = menuPresenter.currentItem.combo.get(menuPresenter.selectedIndex).components.get(column).items;
                    int selectedPosition = this.position;
                    // Writes the now-selected item back at the tapped position of the component's
                    // list.
                    items.set(selectedPosition, modifierItem);
                    String id = menuPresenter.currentItem.combo.get(menuPresenter.selectedIndex).components.get(column).id;
                    HashMap hashMap = menuPresenter.selectedComponentIndexes;
                    // Stays 0 when the component has no recorded selection, and that 0 is still
                    // passed to the view as the previous index.
                    int previousIndex = 0;
                    if (hashMap.containsKey(id)) {
                        previousIndex = (Integer) hashMap.get(id);
                        // Clears the old item's flag only while its stored index still fits the
                        // list. For example, a stored 1 and a tap on 3 clears item 1, stores 3 and
                        // redraws with 1 and 3.
                        if (previousIndex < menuPresenter.currentItem.combo.get(menuPresenter.selectedIndex).components.get(column).items.size()) {
                            ((ComponentModifierItem) menuPresenter.currentItem.combo.get(menuPresenter.selectedIndex).components.get(column).items.get(previousIndex)).selected = false;
                        }
                    }
                    // The map is keyed by component id, so each component keeps one selected
                    // position.
                    hashMap.put(id, selectedPosition);

                    ArrayList<ComponentModifierItem> updatedItems = menuPresenter.currentItem.combo.get(menuPresenter.selectedIndex).components.get(column).items;
                    menuPresenter.view.showModifierGroups(column, updatedItems, previousIndex, selectedPosition);
                }
                return;
            }
            case 1: {
                EditProfileActivity editProfileActivity = (EditProfileActivity) ((AccountDeleteSavedCardsAdapter) this.adapter).itemListener.getTarget();
                // Any open delete dialog is dismissed first so only one stays on screen.
                DialogFragment currentDialog = editProfileActivity.deleteCardDialog;
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
                // The task carries the host, the card and its position, with 9 here and 12 in the
                // saved-cards branch as its last argument.
                MultiTask multiTask = new MultiTask(editProfileActivity, (CustomerCard) this.item, this.position, 9);
                DeleteCardDialog newDialog = new DeleteCardDialog();
                newDialog.presenter = multiTask;
                // Stored on the host so the next tap can find and dismiss it.
                editProfileActivity.deleteCardDialog = newDialog;
                // Non-cancelable, so a back press or an outside tap does not close it.
                newDialog.setCancelable(false);
                editProfileActivity.deleteCardDialog.show(editProfileActivity.getSupportFragmentManager(), DeleteCardDialog.class.toString());
                return;
            }
            default: {
                SavedCardsDialog savedCardsDialog = ((SavedCardsAdapter) this.adapter).listener;
                DialogFragment currentDialog = savedCardsDialog.deleteCardDialog;
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
                MultiTask multiTask = new MultiTask(savedCardsDialog, (CustomerCard) this.item, this.position, 12);
                DeleteCardDialog newDialog = new DeleteCardDialog();
                newDialog.presenter = multiTask;
                savedCardsDialog.deleteCardDialog = newDialog;
                newDialog.setCancelable(false);
                // requireActivity throws IllegalStateException if the dialog fragment is not
                // attached to an activity.
                savedCardsDialog.deleteCardDialog.show(savedCardsDialog.requireActivity().getSupportFragmentManager(), DeleteCardDialog.class.toString());
                return;
            }
        }
    }
}
