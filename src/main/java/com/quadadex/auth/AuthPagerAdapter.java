/*
 * Supplies the two pages of the sign-in screen from a fragment list the caller assigns. Page 0 is
 * titled with the translated sign_in text and page 1 with the translated register text.
 */
package com.quadadex.auth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quadadex.utils.helper.AppPreferences;

import java.util.ArrayList;

public final class AuthPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must be assigned before the pager asks for items, because getItem reads its size. Positions
     * beyond it yield null.
     */
    public ArrayList fragments;

    @Override
    public final int getCount() {
        // Fixed at two, however many fragments the list holds.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (position != 0) {
            if (position != 1) {
                return null;
            }
            return AppPreferences.getInstance().translateOrDefault("register", "REGISTER");
        }
        return AppPreferences.getInstance().translate("sign_in");
    }

    @Override
    public final Fragment getItem(int position) {
        if (position < this.fragments.size()) {
            return (Fragment) this.fragments.get(position);
        }
        return null;
    }

    public AuthPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
