/*
 * Feeds a ViewPager2 with slide fragments. The slides constructor builds one SliderFragment per
 * slide up front, each carrying the slide as JSON under the "slide" argument key plus directly set
 * presenter and slide fields; the count and createFragment then just read that list by position.
 * The lifecycle-only constructor leaves fragments null, so the list must be assigned before
 * paging.
 */
package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.core.ServiceHub;
import com.quadadex.newmenu.views.SliderFragment;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;

public final class SliderPagerAdapter extends FragmentStateAdapter {
    public ArrayList fragments;
    public final int pagerType;

    public SliderPagerAdapter(FragmentManager manager, Lifecycle lifecycle) {
        super(manager, lifecycle);
        this.pagerType = 1;
    }

    public SliderPagerAdapter(FragmentManager manager, ServiceHub presenter, ArrayList<Slide> slides, Lifecycle lifecycle) {
        super(manager, lifecycle);
        this.pagerType = 0;
        this.fragments = new ArrayList<>();
        // Writing the slide into the arguments Bundle keeps it available if the fragment is
        // recreated from saved state, when the directly set fields would not be restored.
        for (Slide s : slides) {
            ArrayList destination = this.fragments;
            SliderFragment fr = new SliderFragment();
            Bundle bundle = new Bundle();
            Gson gson = new Gson();
            String json = gson.toJson(s);
            bundle.putString("slide", json);
            fr.setArguments(bundle);
            fr.presenter = presenter;
            fr.slide = s;
            destination.add(fr);
        }
    }

    @Override
    public final int getItemCount() {
        switch (pagerType) {
            case 0:
                return this.fragments.size();
            default:
                return this.fragments.size();
        }
    }

    @Override
    public final Fragment createFragment(int pos) {
        switch (pagerType) {
            case 0:
                return (Fragment) this.fragments.get(pos);
            default:
                return (Fragment) this.fragments.get(pos);
        }
    }
}
