package languagescreen;

/**
 * The language screen's presenter. The screen keeps its choice in its own views and
 * LanguageClickListener saves it, so the presenter holds no state.
 */
public final class LanguagePresenter {
}
