package listeners;

/**
 * The screen that owns a subscription address list; a tapped address is stored on it by
 * app.menu.adapter.MenuClickListener.
 */
public interface AddressCallback {
}
