/*
 * Supplies the data binding for the nutrition-info bottom-sheet layout and lists the mappers of
 * the modules this one depends on. getDataBinder turns the layout id into an index through
 * layoutIds, and only index 1 yields a binding. It checks the root view's tag against the expected
 * layout name and then builds the binding from the 12 views that ViewDataBinding.mapBindings
 * collects. Unregistered layouts return null, and the overload that takes an array of views never
 * builds a binding.
 */
package com.quadadex.nutritiondetails;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databinding.NutritionInfoBottomSheetBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to an internal index; SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as unregistered.
   */
  public static final SparseIntArray layoutIds;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray(1);
    layoutIds = sparseIntArray;
    // The single registered layout gets index 1, the only case getDataBinder handles.
    sparseIntArray.put(2131558569, 1);
  }

  @Override
  public final List collectDependencies() {
    // The capacity of 3 matches the three dependency mappers added below.
    ArrayList arrayList = new ArrayList(3);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.quadadex.common.DataBinderMapperImpl());
    arrayList.add(new com.quadadex.utils.DataBinderMapperImpl());
    return arrayList;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i3) {
    int i4 = layoutIds.get(i3);
    if (i4 > 0) {
      Object tag = view.getTag();
      if (tag != null) {
        if (i4 == 1) {
          // A tag naming any other layout falls through to the IllegalArgumentException below,
          // which reports the tag it received.
          if ("layout/dialog_nutrition_info_bottom_sheet_0".equals(tag)) {
            // Collects 12 views of the layout into an array; index 0 is the root ScrollView, whose
            // tag is cleared below.
            Object[] mapBindings = ViewDataBinding.mapBindings(view, 12, null, NutritionInfoBottomSheetBinding.includes);
            // The bound views are only type-checked here
            Guideline guideline2 = (Guideline) mapBindings[2];
            Guideline guideline1 = (Guideline) mapBindings[1];
            Guideline guideline3 = (Guideline) mapBindings[3];
            ImageView image4 = (ImageView) mapBindings[4];
            ImageView image8 = (ImageView) mapBindings[8];
            LinearLayout layout9 = (LinearLayout) mapBindings[9];
            MaterialTextView text5 = (MaterialTextView) mapBindings[5];
            MaterialTextView text7 = (MaterialTextView) mapBindings[7];
            MaterialTextView text10 = (MaterialTextView) mapBindings[10];
            MaterialTextView text11 = (MaterialTextView) mapBindings[11];
            View view6 = (View) mapBindings[6];
            NutritionInfoBottomSheetBinding nutritionInfoBottomSheetBinding = new NutritionInfoBottomSheetBinding(0, view, null);
            // Setting every bit marks all bindings as pending before invalidateAll.
            nutritionInfoBottomSheetBinding.mDirtyFlags = -1L;
            ((ScrollView) mapBindings[0]).setTag(null);
            // Attaches the binding to its root view through the view's tag.
            nutritionInfoBottomSheetBinding.setRootTag(view);
            nutritionInfoBottomSheetBinding.invalidateAll();
            return nutritionInfoBottomSheetBinding;
          }
          throw new IllegalArgumentException("The tag for dialog_nutrition_info_bottom_sheet is invalid. Received: " + tag);
        }
        return null;
      }
      // A registered layout must be inflated with a tag; a view with a null tag throws here.
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int i3) {
    // With several root views, a registered layout only has its first view's tag checked; a null
    // tag throws, and otherwise the method returns null.
    if (viewArr.length != 0 && layoutIds.get(i3) > 0) {
      if (viewArr[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      return null;
    }
    return null;
  }
}
