package com.quadadex.cart.views;

/**
 * This is a custom runner that sets the cursor position to the end of the given text
 */
public final class CursorToEndRunnable implements Runnable {

    public final NotesFocusListener listener;

    public CursorToEndRunnable(NotesFocusListener holder) {
        this.listener = holder;
    }

    /**
     * Reads the text length when this runs, so the cursor lands after whatever text is in the
     * field at that moment.
     */
    @Override
    public void run() {
        listener.holder.notes.setSelection(listener.holder.notes.getText().length());
    }
}
