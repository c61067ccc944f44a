/*
 * Clipboard menu actions, each with an id and a sort order equal to its declared number and a
 * platform string for its title.
 */
package clipboard;

import exceptions.IllegalEnumException;

public enum ClipboardAction {
    Copy(0),
    Paste(1),
    Cut(2),
    SelectAll(3);
    
    private final int id;
    private final int order;

    public final int getId() {
        return this.id;
    }

    public final int getOrder() {
        return this.order;
    }

    public final int getTitleResource() {
        int i;
        switch (this) {
            case Copy:
                i = android.R.string.copy;
                break;
            case Paste:
                i = android.R.string.paste;
                break;
            case Cut:
                i = android.R.string.cut;
                break;
            case SelectAll:
                i = android.R.string.selectAll;
                break;
            default:
                // Reached by no current constant, since each of the four has a case.
                throw new IllegalEnumException();
        }
        return i;
    }

    private ClipboardAction(int id) {
        this.id = id;
        // Order equals id, so menu order follows declaration, from Copy at 0 to SelectAll at 3.
        this.order = id;
    }
}
