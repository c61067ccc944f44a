/*
 * Maps this module's two data-binding layouts to their binding classes and builds the matching
 * binding from a tagged root view. The static table turns a layout resource id into a local code,
 * 1 or 2. getDataBinder uses that code to pick a branch and checks the root view's tag against the
 * expected layout tag. It then collects the child views with mapBindings and constructs the
 * binding. collectDependencies returns four further mappers: the data-binding base adapters and
 * the mappers of three other packages.
 */
package com.quadadex.menu;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.menu.widgets.CenteringTabLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import menubinding.FragmentMenuBindingImpl;
import menubinding.FragmentSearchMenuBindingImpl;
import menubinding.MenuShimmerBinding;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local code. SparseIntArray.get returns 0 for an id that is not
   * in the table, and getDataBinder reads 0 as a layout it does not handle.
   */
  public static final SparseIntArray layoutIds;

  static {
    // The capacity of 2 matches the two layouts registered below.
    SparseIntArray sparseIntArray = new SparseIntArray(2);
    layoutIds = sparseIntArray;
    sparseIntArray.put(R.layout.fragment_menu, 1);
    sparseIntArray.put(R.layout.fragment_search_menu, 2);
  }

  @Override
  public final List collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quadadex.common.DataBinderMapperImpl());
    result.add(new com.quadadex.home.DataBinderMapperImpl());
    result.add(new com.quadadex.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.fragment_menu gives 1 and selects the first branch, while an
    // unregistered layout gives 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag names which layout variant was inflated, so without a tag no branch can be
        // chosen.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_menu_0".equals(tag)) {
            // mapBindings walks the hierarchy and fills a 10-slot array by view index, using
            // viewsWithIds for views that have ids. Slot 0 is the root ConstraintLayout.
            Object[] bindings = ViewDataBinding.mapBindings(view, 10, null, FragmentMenuBindingImpl.viewsWithIds);
            LinearLayout contentLayout = (LinearLayout) bindings[5];
            View bottomView = (View) bindings[7];
            View topView = (View) bindings[3];
            RelativeLayout tabsContainer = (RelativeLayout) bindings[4];
            RecyclerView menuList = (RecyclerView) bindings[9];
            // The shimmer child is wrapped in its own binding only when its slot is filled, so a
            // missing shimmer view gives a null shimmer binding rather than a failed cast.
            Object shimmerView = bindings[1];
            MenuShimmerBinding shimmerBinding;
            if (shimmerView != null) {
              shimmerBinding = new MenuShimmerBinding((ShimmerFrameLayout) shimmerView);
            } else {
              shimmerBinding = null;
            }
            View middleView = (View) bindings[2];
            CenteringTabLayout tabs = (CenteringTabLayout) bindings[8];
            TextView titleView = (TextView) bindings[6];
            FragmentMenuBindingImpl binding = new FragmentMenuBindingImpl(null, view, tabsContainer, menuList,
                shimmerBinding, tabs, titleView);
            // -1L sets every bit of the dirty mask before invalidateAll below.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // The root's layout tag was cleared just above; setRootTag then attaches this binding
            // to the root view.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // A registered layout whose tag does not match its expected variant fails with the
          // received tag in the message.
          throw new IllegalArgumentException(
              "The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_search_menu_0".equals(tag)) {
            // The search layout uses nine slots: slot 0 is the root ConstraintLayout and slots 1
            // to 8 are its mapped children.
            Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, FragmentSearchMenuBindingImpl.viewsWithIds);
            AppCompatImageButton backButton = (AppCompatImageButton) bindings[2];
            EditText searchInput = (EditText) bindings[3];
            Guideline guideline = (Guideline) bindings[4];
            LinearLayout messageLayout = (LinearLayout) bindings[5];
            LinearLayout searchBar = (LinearLayout) bindings[1];
            RecyclerView resultsList = (RecyclerView) bindings[8];
            TextView messageTitle = (TextView) bindings[7];
            TextView messageText = (TextView) bindings[6];
            FragmentSearchMenuBindingImpl binding = new FragmentSearchMenuBindingImpl(null, view, searchInput,
                messageLayout, resultsList, messageTitle, messageText);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(
              "The tag for fragment_search_menu is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the layout.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-root variant: an empty array returns null at once.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a registered id this only checks that the first view has a tag; every path that does not
    // throw ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
