/*
 * Groups three kinds of static helpers: inflating a layout with its parent's context, writing
 * AppPreferences translations onto views, and sizing or flagging a dialog's window. Most public
 * setters are aliases that forward to one of the two setTranslatedText overloads, so every
 * translated write ends in show, which only touches TextViews. The window helpers hand back the
 * window they changed so the caller can keep configuring it. A few string and number helpers build
 * text, hash steps and cache indexes from their arguments.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quadadex.utils.helper.AppPreferences;

import login.LoginView;

/**
 * Small shared helpers: inflating rows, sizing dialog windows and putting the translations
 * AppPreferences stores on text views. The three-argument setters take the translation key, the
 * text to show when no translation is stored, and the view; the two-argument ones take the view
 * and the key.
 */
public final class LayoutInflaterHelper {

    /**
     * The private constructor prevents instances; every member here is static.
     */
    private LayoutInflaterHelper() {
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // Only parent's context is used. The view is inflated against root, which need not be
        // parent. When attachToRoot is true and root is non-null, LayoutInflater returns root
        // rather than the new view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    // ---- translations ----

    public static String translate(String key) {
        // The singleton is fetched on every call, so this class holds no reference to it.
        return AppPreferences.getInstance().translate(key);
    }

    public static String translateOrDefault(String key, String defaultText) {
        return AppPreferences.getInstance().translateOrDefault(key, defaultText);
    }

    private static void show(View view, String text) {
        // A null view fails instanceof as well, so non-text views and null are skipped without an
        // exception. Buttons extend TextView and are written.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /** The translation of key, or defaultText when none is stored. */
    public static void setTranslatedText(String key, String defaultText, View view) {
        // The lookup runs before the view type is checked, so a non-text view still costs one
        // translation lookup.
        show(view, translateOrDefault(key, defaultText));
    }

    /** The translation of key, or key itself when none is stored. */
    public static void setTranslatedText(View view, String key) {
        show(view, translate(key));
    }

    /**
     * This and the three-argument setters down to setTranslatedLabel take key, default text and
     * view in that order, and all forward here. A change to the three-argument setTranslatedText
     * therefore changes every one of them.
     */
    public static void translate(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void v(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void applyText(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void setTranslatedButtonText(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void setTranslatedTextWithDefault(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void setTextOrDefault(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void setLocalizedText(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void setTranslatedTextOrDefault(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void setButtonTextOrDefault(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void setTranslatedLabelText(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void setTranslatedButton(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void setTranslatedTextWithFallback(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void setLocalizedButton(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void translateButton(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    public static void setTranslatedLabel(String key, String defaultText, View view) {
        setTranslatedText(key, defaultText, view);
    }

    /**
     * The two-argument forms take the view first and forward to setTranslatedText(view, key),
     * which has no default text argument.
     */
    public static void translate(View view, String key) {
        setTranslatedText(view, key);
    }

    public static void s(View view, String key) {
        setTranslatedText(view, key);
    }

    public static void setText(View view, String key) {
        setTranslatedText(view, key);
    }

    public static void setTranslation(View view, String key) {
        setTranslatedText(view, key);
    }

    public static void setLocalizedTitle(View view, String key) {
        setTranslatedText(view, key);
    }

    public static void showTranslatedError(String key, LoginView view) {
        // The text passes through the login view's showError instead of being set on a TextView.
        view.showError(translate(key));
    }

    // ---- dialog windows ----

    /** Sets the dialog window's size (-1 match parent, -2 wrap content) and returns the window. */
    public static Window setWindowLayout(Dialog dialog, int width, int height) {
        // The dialog must already have a window, because the result of getWindow is used without a
        // null check.
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        return window;
    }

    /** Adds window flags, for example FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, and returns the window. */
    public static Window addWindowFlags(Dialog dialog, int flags) {
        // addFlags ORs the given bits into the window's existing flags rather than replacing them.
        Window window = dialog.getWindow();
        window.addFlags(flags);
        return window;
    }

    /**
     * The aliases below pick their target by arity: the three-argument ones size the window
     * through setWindowLayout, and the two-argument ones add flags through addWindowFlags.
     */
    public static Window getWindow(Dialog dialog, int width, int height) {
        return setWindowLayout(dialog, width, height);
    }

    public static Window getWindow(Dialog dialog, int flags) {
        return addWindowFlags(dialog, flags);
    }

    public static Window g(Dialog dialog, int width, int height) {
        return setWindowLayout(dialog, width, height);
    }

    public static Window f(Dialog dialog, int flags) {
        return addWindowFlags(dialog, flags);
    }

    public static Window setWindowSize(Dialog dialog, int width, int height) {
        return setWindowLayout(dialog, width, height);
    }

    public static Window getSizedWindow(Dialog dialog, int width, int height) {
        return setWindowLayout(dialog, width, height);
    }

    public static Window getWindowSized(Dialog dialog, int width, int height) {
        return setWindowLayout(dialog, width, height);
    }

    public static Window layoutWindow(Dialog dialog, int width, int height) {
        return setWindowLayout(dialog, width, height);
    }

    public static Window getWindowWithFlags(Dialog dialog, int flags) {
        return addWindowFlags(dialog, flags);
    }

    // ---- strings and numbers ----

    public static String concat(String first, int a, String second, int b, String last) {
        // The ints are converted to decimal text, so concat("item ", 2, " of ", 5, "") gives "item
        // 2 of 5".
        return first + a + second + b + last;
    }

    public static StringBuilder startBuilder(String start) {
        // The caller appends to the returned builder, which starts with start's text. A null start
        // throws NullPointerException.
        return new StringBuilder(start);
    }

    /** One step of a 31-based hash: (hash + text's hash) * multiplier. */
    public static int combineHash(int hash, int multiplier, String text) {
        // A null text counts as 0. With hash 1, multiplier 31 and text "a" (hashCode 97), the
        // result is (1 + 97) * 31 = 3038. Int overflow wraps without an error.
        return (hash + (text != null ? text.hashCode() : 0)) * multiplier;
    }

    /**
     * Index into the "same" address cache: each same mode owns a block of blockSize slots, picked
     * by the byte that follows the mode.
     */
    public static int cacheIndex(short mode, short firstSameMode, int blockSize, short nextByte) {
        // The shorts widen to int before the arithmetic. With mode 5, firstSameMode 3, blockSize
        // 256 and nextByte 10, the index is 2 * 256 + 10 = 522. Blocks stay apart only while the
        // caller keeps nextByte below blockSize and mode at or above firstSameMode.
        return (mode - firstSameMode) * blockSize + nextByte;
    }
}
