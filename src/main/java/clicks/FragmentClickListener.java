package clicks;

import android.view.View;

import com.quadadex.favorites.FavoritesFragment;

/**
 * A view binding's click route into its fragment's @OnClick method; code picks the method
 * (1: the favourites screen's blocker).
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int code;

    public FragmentClickListener(Object fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 1) {
            ((FavoritesFragment) fragment).blocker();
        }
    }
}
