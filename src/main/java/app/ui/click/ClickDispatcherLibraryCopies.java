/*
 * Handles a view click by kind, casting target to the object that kind acts on. Depending on the
 * kind, a click cancels a bottom sheet when its theme allows closing on outside touch, toggles a
 * date picker between year and day views, pages a calendar, updates a track selection, sends an
 * alert dialog's button messages, cancels or dismisses a dialog under a crash guard, or checks a
 * navigation menu item. Both kind and target are fixed at construction. Any kind without its own
 * case, such as 25, falls to the menu item path.
 */
package app.ui.click;

import C9.N_2;
import Eb.C_2;
import android.content.res.TypedArray;
import android.os.Message;
import android.widget.CheckedTextView;
import androidx.media3.ui.TrackSelectionView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.datepicker.j;
import com.google.android.material.internal.NavigationMenuItemView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import d2.W_2;
import d2.X_2;
import d2.b0_2;
import app.dispatch6.J_2;
import i7.g_2;
import m9.p_2;
import n.n_2;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;

// Kinds of ClickDispatcher that only library code constructs, moved here verbatim: 17 (material
// BottomSheetDialog's private cancel flags), 22 (MaterialCalendar's selector toggle), 23 (the calendar
// view's private arrows and pager), 24 (media3 TrackSelectionView), 26 (appcompat AlertController's
// button handler), 27 (facebook DeviceAuthDialog), 28 (a facebook dialog's close button) and default
// (material NavigationMenuPresenter). Not built (left-out.txt).
final class ClickDispatcherLibraryCopies {
    public final int kind;
    public final Object target;

    /**
     * Note the argument order: the target comes first and the kind second.
     */
    ClickDispatcherLibraryCopies(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 17:
                BottomSheetDialog bottomSheetDialog2 = (BottomSheetDialog) this.target;
                // Cancelling requires L to be set and the dialog to be showing. The
                // windowCloseOnTouchOutside value is read once and cached in M, with N marking it
                // as read, so later clicks skip obtainStyledAttributes. The value defaults to true
                // when the theme does not set it.
                if (bottomSheetDialog2.L && bottomSheetDialog2.isShowing()) {
                    if (!bottomSheetDialog2.N) {
                        TypedArray obtainStyledAttributes = bottomSheetDialog2.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        bottomSheetDialog2.M = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        bottomSheetDialog2.N = true;
                    }
                    if (bottomSheetDialog2.M) {
                        bottomSheetDialog2.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 22:
                com.google.android.material.datepicker.k_2 calendar = (com.google.android.material.datepicker.k_2) this.target;
                j selector = calendar.B;
                j next;
                // YEAR switches to DAY and DAY switches to YEAR; any other selector value leaves
                // the calendar unchanged.
                if (selector == j.YEAR) {
                    next = j.DAY;
                } else if (selector != j.DAY) {
                    return;
                } else {
                    next = j.YEAR;
                }
                calendar.l3(next);
                return;
            case 23:
                MaterialCalendarView materialCalendarView = (MaterialCalendarView) this.target;
                // The A view moves one page forward and c moves one page back, both with smooth
                // scrolling. ViewPager clamps an index past either end, so a click there keeps the
                // first or last page. Clicks on any other view do nothing.
                if (view == materialCalendarView.A) {
                    ViewPager viewPager = materialCalendarView.B;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                } else if (view == materialCalendarView.c) {
                    ViewPager viewPager2 = materialCalendarView.B;
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1, true);
                }
                return;
            case 24:
                TrackSelectionView trackSelectionView = (TrackSelectionView) this.target;
                // A click on c or A clears every override, and N is set to true only for c. Any
                // other view is a track item whose tag holds the option and the track index.
                if (view == trackSelectionView.c) {
                    trackSelectionView.N = true;
                    trackSelectionView.H.clear();
                } else if (view == trackSelectionView.A) {
                    trackSelectionView.N = false;
                    trackSelectionView.H.clear();
                } else {
                    trackSelectionView.N = false;
                    Object tag = view.getTag();
                    // getClass() throws NullPointerException before the cast when the item has no
                    // tag.
                    tag.getClass();
                    J_2 itemTag = (J_2) tag;
                    b0_2 itemOption = itemTag.a;
                    W_2 itemKey = itemOption.b;
                    X_2 itemSelection = (X_2) trackSelectionView.H.get(itemKey);
                    int indexOfTrack = itemTag.b;
                    // When this group has no selection yet, the clicked track becomes its only
                    // track. Selections of all other groups are cleared first unless K is set.
                    if (itemSelection == null) {
                        if (!trackSelectionView.K && trackSelectionView.H.size() > 0) {
                            trackSelectionView.H.clear();
                        }
                        trackSelectionView.H.put(itemKey, new X_2(itemKey, N_2.z(indexOfTrack)));
                    } else {
                        N_2 integerSet = itemSelection.b;
                        ArrayList arrayList = new ArrayList(integerSet);
                        boolean isChecked = ((CheckedTextView) view).isChecked();
                        // When z is true, an unchecked track is added to the existing indexes;
                        // otherwise it replaces them. For example, with indexes [0, 2], clicking
                        // unchecked track 1 gives [0, 2, 1] when z is true and [1] when z is
                        // false.
                        boolean z = trackSelectionView.J && itemOption.c;
                        // A checked track may be unselected only when several tracks can be selected
                        boolean removable = z || (trackSelectionView.K && trackSelectionView.C.size() > 1);
                        if (isChecked && removable) {
                            // Removing the last index drops the group's entry instead of storing
                            // an empty selection. A checked track that is not removable stays
                            // selected.
                            arrayList.remove(Integer.valueOf(indexOfTrack));
                            if (arrayList.isEmpty()) {
                                trackSelectionView.H.remove(itemKey);
                            } else {
                                trackSelectionView.H.put(itemKey, new X_2(itemKey, arrayList));
                            }
                        } else if (!isChecked) {
                            if (z) {
                                arrayList.add(Integer.valueOf(indexOfTrack));
                                trackSelectionView.H.put(itemKey, new X_2(itemKey, arrayList));
                            } else {
                                trackSelectionView.H.put(itemKey, new X_2(itemKey, N_2.z(indexOfTrack)));
                            }
                        }
                    }
                }
                // Every path through this case, including both clears, ends by calling a() on the
                // view.
                trackSelectionView.a();
                return;
            case 26: {
                i.h_2 controller = (i.h_2) this.target;
                Message message;
                Message source;
                // Buttons k, o and s pair with the stored messages m, q and u. Message.obtain
                // sends a copy, so the stored message stays intact for later clicks.
                if (view == controller.k && (source = controller.m) != null) {
                    message = Message.obtain(source);
                } else if (view == controller.o && (source = controller.q) != null) {
                    message = Message.obtain(source);
                } else if (view == controller.s && (source = controller.u) != null) {
                    message = Message.obtain(source);
                } else {
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Whichever view was clicked, even one with no message, message 1 carrying b is
                // then sent through K.
                controller.K.obtainMessage(1, controller.b).sendToTarget();
                return;
            }
            case 27:
                // The crash guard skips the call when this object is already marked as crashing.
                // Any throwable from onCancel goes to the handler instead of escaping the click.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        ((g_2) this.target).onCancel();
                        return;
                    } catch (Throwable th2) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th2, this);
                        return;
                    }
                }
                return;
            case 28:
                // This is the same guard as in kind 27, placed around dismissing c.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        ((l7.b_2) this.target).c.dismiss();
                        return;
                    } catch (Throwable th3) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th3, this);
                        return;
                    }
                }
                return;
            default:
                // The cast requires the clicked view to be a navigation menu item view. The
                // adapter's b flag is set to true around the item action and reset afterwards;
                // both writes are skipped when the adapter is null.
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                p_2 menuPresenter = (p_2) this.target;
                C_2 menuAdapter = menuPresenter.B;
                boolean checkStateChanged = true;
                if (menuAdapter != null) {
                    menuAdapter.b = true;
                }
                n_2 itemData = navigationMenuItemView.getItemData();
                // The item action runs before the check test. Only a checkable item whose action
                // returned true is passed to the adapter's b() and triggers c(false).
                boolean q = menuPresenter.c.q(itemData, menuPresenter, 0);
                if (itemData != null && itemData.isCheckable() && q) {
                    menuPresenter.B.b(itemData);
                } else {
                    checkStateChanged = false;
                }
                C_2 menuAdapter2 = menuPresenter.B;
                if (menuAdapter2 != null) {
                    menuAdapter2.b = false;
                }
                if (checkStateChanged) {
                    menuPresenter.c(false);
                    return;
                }
                return;
        }
    }
}
