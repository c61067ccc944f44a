package app.concepts;

/**
 * The concept (brand) choice as its list sees it: the screen and each of its rows.
 */
public interface ConceptsPresenter {
    void setupViews();

    void setupFonts();

    void setupTranslations();

    void setPresenter(Object presenter);

    void showMessage(String message);

    /**
     * Starts a backend session for the chosen concept.
     */
    void startSession();

    /**
     * Restarts the app from the splash screen with the chosen concept.
     */
    void restartApp();

    /**
     * Highlights the row at index (-1: none); selected enables saving.
     */
    void updateSelection(int index, boolean selected);
}
