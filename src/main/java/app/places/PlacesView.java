/*
 * Marks the places screen view; PlacesPresenter casts it to PlacesActivity.
 */
package app.places;

import app.di.BaseView;

public interface PlacesView
extends BaseView {
}
