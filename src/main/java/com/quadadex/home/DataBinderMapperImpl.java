/*
 * Turns an inflated home-screen view into its data-binding object. A static table maps each
 * R.layout id to a local code from 1 to 9, and getDataBinder switches on that code. Each case
 * checks the root view's tag string, collects the bound views with ViewDataBinding.mapBindings,
 * builds the binding and returns it. For the two fragment layouts, each included sub-layout is
 * checked child by child with ViewFinder first, and the first child not found raises a
 * NullPointerException naming that resource. collectDependencies supplies two further mappers for
 * layouts this table does not hold.
 */
package com.quadadex.home;

import app.bindings.CountryPickerBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewutils.ViewFinder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

import app.databinding2.AbstractRadioGroupBinding;
import app.databinding2.CardImageBindingImpl;
import app.databinding2.CardLayoutBindingImpl;
import app.databinding2.ConstraintGroupBindingImpl;
import app.databinding2.OrderTypeBinding;
import app.databinding2.RadioGroupBindingImpl;
import app.databinding2.ShimmerBindingImpl;
import app.databinding2.ShimmerCardBindingImpl;
import app.databinding2.TwoTextLayoutBinding;
import app.databinding2.ViewPagerBindingImpl;

import app.databinding.ContentBinding;

import app.holders.BindingHolder;

import shimmer.ShimmerViewBinding;

import app.core.PromotionsBinding;

import com.quadadex.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean that a layout is not in this table.
   */
  private static final int LAYOUT_BOTTOMSHEETPROMOTIONDETAIL = 1;

  private static final int LAYOUT_FRAGMENTHOME = 2;

  private static final int LAYOUT_FRAGMENTHOMENEW = 3;

  private static final int LAYOUT_ITEMBANNERHOME = 4;

  private static final int LAYOUT_ITEMHOMEFAVORITES = 5;

  private static final int LAYOUT_ITEMHOMEMENU = 6;

  private static final int LAYOUT_ITEMHOMEMENUCAROUSEL = 7;

  private static final int LAYOUT_ITEMPROMOTION = 8;

  private static final int LAYOUT_ORDERTYPELAYOUT = 9;

  /**
   * Key is an R.layout id and value is a local code. It is filled only in the static block below
   * and is read by both getDataBinder overloads. The initial capacity of 9 matches the nine
   * entries.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    // Every key is a distinct layout id, so each put adds a new entry and insertion order does not
    // matter.
    layoutIds.put(R.layout.bottom_sheet_promotion_detail, LAYOUT_BOTTOMSHEETPROMOTIONDETAIL);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    layoutIds.put(R.layout.item_banner_home, LAYOUT_ITEMBANNERHOME);
    layoutIds.put(R.layout.item_home_favorites, LAYOUT_ITEMHOMEFAVORITES);
    layoutIds.put(R.layout.item_home_menu, LAYOUT_ITEMHOMEMENU);
    layoutIds.put(R.layout.item_home_menu_carousel, LAYOUT_ITEMHOMEMENUCAROUSEL);
    layoutIds.put(R.layout.item_promotion, LAYOUT_ITEMPROMOTION);
    layoutIds.put(R.layout.order_type_layout, LAYOUT_ORDERTYPELAYOUT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This mapper comes from the androidx data binding base-adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This mapper comes from the com.quadadex.utils package and resolves layouts that are declared
    // there.
    result.add(new com.quadadex.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered id gives 0, which skips the switch and returns null so another mapper can
    // try the id. For example, R.layout.item_promotion gives 8 and is routed to the
    // LAYOUT_ITEMPROMOTION case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required before any case runs, because each case decides which layout variant
      // it has by comparing the tag string.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETPROMOTIONDETAIL: {
          // Only the exact tag with the _0 suffix is accepted. Any other non-null tag falls
          // through to the IllegalArgumentException below.
          if ("layout/bottom_sheet_promotion_detail_0".equals(tag)) {
            // mapBindings fills an array of 8 slots: slot 0 is the root and slots 1 to 7 are the
            // views listed by sViewsWithIds. The null argument means this layout has no includes.
            // Each cast below throws ClassCastException if the view in a slot has a different
            // type, even when the local is not used afterwards.
            Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, TwoTextLayoutBinding.sViewsWithIds);
            MaterialButton actionButton = (MaterialButton) bindings[7];
            MaterialCardView cardView = (MaterialCardView) bindings[3];
            RecyclerView recyclerView = (RecyclerView) bindings[6];
            TextView firstText = (TextView) bindings[4];
            TextView secondText = (TextView) bindings[2];
            TextView thirdText = (TextView) bindings[1];
            TextView fourthText = (TextView) bindings[5];
            // Only two of the seven views collected above are passed to the constructor.
            TwoTextLayoutBinding binding = new TwoTextLayoutBinding(null, view, secondText, thirdText);
            // Setting every bit of the dirty flags makes the first rebind treat every bound field
            // as changed.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Bound views are located through their tags during mapping, and afterwards those tags
            // are reset to null so the tag slot is free for other uses.
            binding.firstText.setTag(null);
            binding.secondText.setTag(null);
            // Stores the binding on the root view so that a later lookup from the view returns
            // this binding.
            binding.setRootTag(view);
            // Schedules the first rebind. Together with the all-set dirty flags, this writes every
            // bound value once.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_promotion_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            // Here the 9 slots include the included layouts from sIncludes. Slots 3 to 6 hold the
            // root View of a plain include, and slot 7 holds the binding object of a data-bound
            // include.
            Object[] bindings = ViewDataBinding.mapBindings(view, 9, OrderTypeBinding.sIncludes, OrderTypeBinding.sViewsWithIds);
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
            Flow flow = (Flow) bindings[8];
            // Each included layout must contain all of its required child views.
            Object appBarInclude = bindings[3];
            // Reaching a break means every required child was found. Falling out of the nested ifs
            // reaches the throw, and missingId then holds the id of the first child that was not
            // found. For example, if only the second lookup fails, missingId still holds the
            // second id when the message is built.
            appBarChecked: {
              // A null slot means the include is absent, and its check is skipped without error.
              if (appBarInclude != null) {
                View appBarView = (View) appBarInclude;
                AppBarLayout appBarLayout = (AppBarLayout) appBarView;
                int missingId = 2131362522;
                // The lookups run in a fixed order, and the first one that returns null stops the
                // chain.
                if ((StrokeDotsIndicator) ViewFinder.findChildViewById(2131362522, appBarView) != null) {
                  missingId = 2131362593;
                  if (ViewFinder.findChildViewById(2131362593, appBarView) != null) {
                    missingId = 2131363167;
                    if ((CollapsingToolbarLayout) ViewFinder.findChildViewById(2131363167, appBarView) != null) {
                      missingId = 2131363361;
                      if ((ShimmerFrameLayout) ViewFinder.findChildViewById(2131363361, appBarView) != null) {
                        missingId = 2131363892;
                        if ((ViewPager2) ViewFinder.findChildViewById(2131363892, appBarView) != null) {
                          missingId = 2131364093;
                          if ((Toolbar) ViewFinder.findChildViewById(2131364093, appBarView) != null) {
                            break appBarChecked;
                          }
                        }
                      }
                    }
                  }
                }
                // getResourceName turns the numeric id into its package:type/entry name for the
                // exception message.
                String message = "Missing required view with ID: "
                    .concat(appBarView.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
              }
            }
            // Slot 6 follows the same pattern, with five required children checked in order.
            Object promoInclude = bindings[6];
            promoChecked: {
              if (promoInclude != null) {
                View promoView = (View) promoInclude;
                int missingId = 2131362090;
                if ((MaterialButton) ViewFinder.findChildViewById(2131362090, promoView) != null) {
                  missingId = 2131363009;
                  if (ViewFinder.findChildViewById(2131363009, promoView) != null) {
                    missingId = 2131363119;
                    if ((LinearLayoutCompat) ViewFinder.findChildViewById(2131363119, promoView) != null) {
                      missingId = 2131364195;
                      if ((TextView) ViewFinder.findChildViewById(2131364195, promoView) != null) {
                        missingId = 2131364196;
                        if ((TextView) ViewFinder.findChildViewById(2131364196, promoView) != null) {
                          ConstraintLayout promoRoot = (ConstraintLayout) promoView;
                          break promoChecked;
                        }
                      }
                    }
                  }
                }
                String message = "Missing required view with ID: "
                    .concat(promoView.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
              }
            }
            // Slot 4 is passed through ContentBinding.bind, and its return value is discarded
            // here.
            Object includedView = bindings[4];
            if (includedView != null) {
              ContentBinding.bind((View) includedView);
            }
            FrameLayout container = (FrameLayout) bindings[2];
            // Slot 7 is the data-bound include, so mapBindings has already placed its binding
            // object in this slot rather than a View.
            AbstractRadioGroupBinding orderTypeBinding = (AbstractRadioGroupBinding) bindings[7];
            Object listInclude = bindings[5];
            // This check has two levels. The placeholder child must itself contain a shimmer
            // child, and that inner check runs before the remaining siblings are looked up.
            listChecked: {
              if (listInclude != null) {
                View listView = (View) listInclude;
                ConstraintLayout listRoot = (ConstraintLayout) listView;
                int missingId = 2131362822;
                if ((Group) ViewFinder.findChildViewById(2131362822, listView) != null) {
                  missingId = 2131363567;
                  View placeholderView = ViewFinder.findChildViewById(2131363567, listView);
                  if (placeholderView != null) {
                    ConstraintLayout placeholderRoot = (ConstraintLayout) placeholderView;
                    // If the shimmer child is missing, the error is thrown at once and its name is
                    // resolved through the placeholder's resources instead of through missingId.
                    if ((ShimmerFrameLayout) ViewFinder.findChildViewById(2131363859, placeholderView) == null) {
                      String message = "Missing required view with ID: "
                          .concat(placeholderView.getResources().getResourceName(2131363859));
                      throw new NullPointerException(message);
                    }
                    missingId = 2131363752;
                    if ((RecyclerView) ViewFinder.findChildViewById(2131363752, listView) != null) {
                      missingId = 2131364257;
                      if ((TextView) ViewFinder.findChildViewById(2131364257, listView) != null) {
                        break listChecked;
                      }
                    }
                  }
                }
                String message = "Missing required view with ID: "
                    .concat(listView.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
              }
            }
            // The constructor receives the content layout from slot 1, the container from slot 2
            // and the include binding from slot 7.
            OrderTypeBinding binding = new OrderTypeBinding(null, view, contentLayout, container, orderTypeBinding);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) binding.firstView).setTag(null);
            ((FrameLayout) binding.secondView).setTag(null);
            // Linking the child binding to its parent through mContainingBinding makes the child's
            // rebind requests go through this parent binding.
            ViewDataBinding orderTypeInclude = (AbstractRadioGroupBinding) binding.data;
            if (orderTypeInclude != null) {
              orderTypeInclude.mContainingBinding = binding;
            }
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMENEW: {
          if ("layout/fragment_home_new_0".equals(tag)) {
            // The 15 slots cover plain includes in slots 2 to 6 and the data-bound include in slot
            // 7; the remaining slots are ordinary views.
            Object[] bindings = ViewDataBinding.mapBindings(view, 15, ViewPagerBindingImpl.sIncludes, ViewPagerBindingImpl.sViewsWithIds);
            LinearLayout headerLayout = (LinearLayout) bindings[1];
            View dividerView = (View) bindings[14];
            LinearLayout sectionsLayout = (LinearLayout) bindings[8];
            StrokeDotsIndicator dotsIndicator = (StrokeDotsIndicator) bindings[13];
            NestedScrollView scrollView = (NestedScrollView) bindings[9];
            AbstractRadioGroupBinding orderTypeBinding = (AbstractRadioGroupBinding) bindings[7];
            // Slot 4 becomes a CountryPickerBinding. The labeled block either assigns it and
            // breaks out, or throws. A null slot leaves firstSection null.
            Object firstSectionInclude = bindings[4];
            CountryPickerBinding firstSection;
            firstSectionBound: {
              if (firstSectionInclude != null) {
                View sectionView = (View) firstSectionInclude;
                ConstraintLayout sectionRoot = (ConstraintLayout) sectionView;
                int sectionMissingId = 2131362814;
                Group group = (Group) ViewFinder.findChildViewById(2131362814, sectionView);
                if (group != null) {
                  sectionMissingId = 2131363565;
                  View placeholderView = ViewFinder.findChildViewById(2131363565, sectionView);
                  if (placeholderView != null) {
                    // The cast requires the placeholder view itself to be a ShimmerFrameLayout,
                    // unlike the other sections, which look for a shimmer child inside the
                    // placeholder.
                    ShimmerViewBinding placeholder = new ShimmerViewBinding((ShimmerFrameLayout) placeholderView);
                    sectionMissingId = 2131363747;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131363747, sectionView);
                    if (recyclerView != null) {
                      sectionMissingId = 2131364188;
                      TextView titleView = (TextView) ViewFinder.findChildViewById(2131364188, sectionView);
                      if (titleView != null) {
                        // null is passed in the position where the fourth section passes its
                        // "more" text view, because this section does not look one up.
                        firstSection = new CountryPickerBinding(sectionRoot, group, placeholder, titleView, null, recyclerView);
                        break firstSectionBound;
                      }
                    }
                  }
                }
                String message = "Missing required view with ID: "
                    .concat(sectionView.getResources().getResourceName(sectionMissingId));
                throw new NullPointerException(message);
              }
              // This line runs only when the include slot is null, since every other path either
              // breaks out of the block or throws.
              firstSection = null;
            }
            Object secondSectionInclude = bindings[5];
            // missingId starts as the id of the last text view. It keeps that value only when
            // every earlier lookup succeeds and that final one fails, because the last check has
            // no else branch. Each earlier failure copies sectionMissingId into missingId, so a
            // missing title, for example, reports the title's id.
            int missingId = 2131364286;
            BindingHolder secondSection;
            secondSectionBound: {
              if (secondSectionInclude != null) {
                View sectionView = (View) secondSectionInclude;
                ConstraintLayout sectionRoot = (ConstraintLayout) sectionView;
                int sectionMissingId = 2131362816;
                Group group = (Group) ViewFinder.findChildViewById(2131362816, sectionView);
                if (group != null) {
                  sectionMissingId = 2131363563;
                  View placeholderView = ViewFinder.findChildViewById(2131363563, sectionView);
                  if (placeholderView != null) {
                    // In this section the placeholder is cast to ConstraintLayout and passed to
                    // the holder as is, without a shimmer wrapper.
                    ConstraintLayout placeholder = (ConstraintLayout) placeholderView;
                    sectionMissingId = 2131363750;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131363750, sectionView);
                    if (recyclerView != null) {
                      sectionMissingId = 2131364206;
                      TextView titleView = (TextView) ViewFinder.findChildViewById(2131364206, sectionView);
                      if (titleView != null) {
                        // The same child id is looked up in sections two, three and four. Each
                        // lookup searches only its own section view, so the lookups do not clash.
                        TextView moreView = (TextView) ViewFinder.findChildViewById(2131364286, sectionView);
                        if (moreView != null) {
                          secondSection = new BindingHolder(sectionRoot, placeholder, group, titleView, moreView, recyclerView);
                          break secondSectionBound;
                        }
                      } else {
                        missingId = sectionMissingId;
                      }
                    } else {
                      missingId = sectionMissingId;
                    }
                  } else {
                    missingId = sectionMissingId;
                  }
                } else {
                  missingId = sectionMissingId;
                }
                String message = "Missing required view with ID: "
                    .concat(sectionView.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
              }
              secondSection = null;
            }
            Object thirdSectionInclude = bindings[6];
            // Holds the placeholder's second required child id and is switched to the shimmer id
            // when the shimmer itself is missing.
            int missingPlaceholderId = 2131364344;
            PromotionsBinding thirdSection;
            thirdSectionBound: {
              if (thirdSectionInclude != null) {
                View sectionView = (View) thirdSectionInclude;
                ConstraintLayout sectionRoot = (ConstraintLayout) sectionView;
                int sectionMissingId = 2131362818;
                Group group = (Group) ViewFinder.findChildViewById(2131362818, sectionView);
                // The two nested labels choose the id that the section-level message reports. A
                // break from keepLastTextId skips the copy, so missingId keeps its preset "more"
                // id. A break from useSectionId, or falling out of the ifs, copies
                // sectionMissingId. For example, a null RecyclerView breaks useSectionId, and the
                // message names the RecyclerView id.
                keepLastTextId: {
                  useSectionId: {
                    if (group != null) {
                      sectionMissingId = 2131363564;
                      View placeholderView = ViewFinder.findChildViewById(2131363564, sectionView);
                      if (placeholderView != null) {
                        ConstraintLayout placeholderRoot = (ConstraintLayout) placeholderView;
                        // The shimmer child is looked up again when it is wrapped below. Both
                        // lookups search the same placeholder for the same id.
                        if ((ShimmerFrameLayout) ViewFinder.findChildViewById(2131363859, placeholderView) != null) {
                          if (ViewFinder.findChildViewById(2131364344, placeholderView) != null) {
                            ShimmerViewBinding shimmerHolder = new ShimmerViewBinding((ShimmerFrameLayout) ViewFinder.findChildViewById(2131363859, placeholderView));
                            sectionMissingId = 2131363751;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131363751, sectionView);
                            if (recyclerView != null) {
                              sectionMissingId = 2131364222;
                              TextView titleView = (TextView) ViewFinder.findChildViewById(2131364222, sectionView);
                              if (titleView != null) {
                                TextView moreView = (TextView) ViewFinder.findChildViewById(2131364286, sectionView);
                                if (moreView != null) {
                                  // moreView is passed for two separate constructor parameters.
                                  thirdSection = new PromotionsBinding(sectionRoot, group, titleView, moreView, moreView, shimmerHolder, recyclerView);
                                  break thirdSectionBound;
                                }
                                break keepLastTextId;
                              }
                            }
                            break useSectionId;
                          }
                        } else {
                          // A missing shimmer is reported by its own id. Otherwise the preset id
                          // of the placeholder's second child is reported.
                          missingPlaceholderId = 2131363859;
                        }
                        // Placeholder failures throw here, with the name resolved through the
                        // placeholder's resources, and never reach the section-level message
                        // below.
                        String message = "Missing required view with ID: "
                            .concat(placeholderView.getResources().getResourceName(missingPlaceholderId));
                        throw new NullPointerException(message);
                      }
                    }
                  }
                  missingId = sectionMissingId;
                }
                String message = "Missing required view with ID: "
                    .concat(sectionView.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
              }
              thirdSection = null;
            }
            Object includedView = bindings[2];
            // Unlike the plain include in fragment_home, the ContentBinding from slot 2 is kept
            // here and passed to the constructor. A null slot passes null.
            ContentBinding includedLayout = includedView != null ? ContentBinding.bind((View) includedView) : null;
            Object fourthSectionInclude = bindings[3];
            CountryPickerBinding fourthSection;
            fourthSectionBound: {
              if (fourthSectionInclude != null) {
                View sectionView = (View) fourthSectionInclude;
                ConstraintLayout sectionRoot = (ConstraintLayout) sectionView;
                int sectionMissingId = 2131362820;
                Group group = (Group) ViewFinder.findChildViewById(2131362820, sectionView);
                // A break from sectionMissing reports sectionMissingId. Because there is no
                // separate variable for the "more" text view, a missing "more" view overwrites
                // sectionMissingId before that break.
                sectionMissing: {
                  if (group != null) {
                    sectionMissingId = 2131363566;
                    View placeholderView = ViewFinder.findChildViewById(2131363566, sectionView);
                    if (placeholderView != null) {
                      ConstraintLayout placeholderRoot = (ConstraintLayout) placeholderView;
                      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(2131363859, placeholderView);
                      // This is assigned on both branches before the throw can read it: the
                      // shimmer id if the shimmer is missing, or the placeholder's second child id
                      // otherwise.
                      int placeholderMissingId;
                      if (shimmerLayout != null) {
                        placeholderMissingId = 2131364344;
                        if (ViewFinder.findChildViewById(2131364344, placeholderView) != null) {
                          ShimmerViewBinding shimmerBinding = new ShimmerViewBinding(shimmerLayout);
                          sectionMissingId = 2131363749;
                          RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131363749, sectionView);
                          if (recyclerView != null) {
                            sectionMissingId = 2131364237;
                            TextView titleView = (TextView) ViewFinder.findChildViewById(2131364237, sectionView);
                            if (titleView != null) {
                              TextView moreView = (TextView) ViewFinder.findChildViewById(2131364286, sectionView);
                              if (moreView != null) {
                                fourthSection = new CountryPickerBinding(sectionRoot, group, shimmerBinding, titleView, moreView, recyclerView);
                                break fourthSectionBound;
                              }
                              sectionMissingId = 2131364286;
                            }
                          }
                          break sectionMissing;
                        }
                      } else {
                        placeholderMissingId = 2131363859;
                      }
                      String message = "Missing required view with ID: "
                          .concat(placeholderView.getResources().getResourceName(placeholderMissingId));
                      throw new NullPointerException(message);
                    }
                  }
                }
                String message = "Missing required view with ID: "
                    .concat(sectionView.getResources().getResourceName(sectionMissingId));
                throw new NullPointerException(message);
              }
              fourthSection = null;
            }
            ConstraintLayout pagerLayout = (ConstraintLayout) bindings[11];
            ViewPager2 viewPager = (ViewPager2) bindings[12];
            MaterialCardView cardView = (MaterialCardView) bindings[10];
            // The constructor receives the ordinary views, the data-bound include and the four
            // section holders. Sections whose include slot was null are passed as null.
            ViewPagerBindingImpl binding = new ViewPagerBindingImpl(null, view, headerLayout, dividerView, dotsIndicator, scrollView,
                orderTypeBinding, firstSection, secondSection, thirdSection, includedLayout, fourthSection, viewPager, cardView);
            binding.mDirtyFlags = -1L;
            // The container's tag is cleared after mapping, as are the other bound views' tags.
            binding.container.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            // The binding's includedLayout field is linked back to this parent through
            // mContainingBinding, so that field's rebind requests go through the parent.
            ViewDataBinding orderTypeInclude = binding.includedLayout;
            if (orderTypeInclude != null) {
              orderTypeInclude.mContainingBinding = binding;
            }
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERHOME: {
          if ("layout/item_banner_home_0".equals(tag)) {
            // This constructor takes only the root view, and every binding step for this layout
            // happens inside CardImageBindingImpl.
            return new CardImageBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_banner_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFAVORITES: {
          if ("layout/item_home_favorites_0".equals(tag)) {
            // There are 15 slots and no includes. Several locals, such as thirdGroup, fifthImage
            // and overlayView, exist only through their casts and are not passed on.
            Object[] bindings = ViewDataBinding.mapBindings(view, 15, null, ConstraintGroupBindingImpl.sViewsWithIds);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            MaterialCardView cardView = (MaterialCardView) bindings[1];
            Group thirdGroup = (Group) bindings[14];
            Group firstGroup = (Group) bindings[11];
            Group secondGroup = (Group) bindings[10];
            ImageView firstImage = (ImageView) bindings[6];
            ImageView secondImage = (ImageView) bindings[7];
            ImageView thirdImage = (ImageView) bindings[2];
            ImageView fourthImage = (ImageView) bindings[4];
            ImageView fifthImage = (ImageView) bindings[8];
            TextView firstText = (TextView) bindings[5];
            TextView secondText = (TextView) bindings[13];
            TextView thirdText = (TextView) bindings[12];
            TextView fourthText = (TextView) bindings[9];
            View overlayView = (View) bindings[3];
            ConstraintGroupBindingImpl binding = new ConstraintGroupBindingImpl(null, view, rootLayout, firstGroup, secondGroup,
                firstImage, secondImage, thirdImage, fourthImage, firstText, secondText, thirdText, fourthText);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // The binding is stored under a keyed view tag rather than through setRootTag, so a
            // keyed tag lookup with that id on the root returns it.
            view.setTag(2131362425, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_home_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMENU: {
          if ("layout/item_home_menu_0".equals(tag)) {
            // There are 9 slots and no includes. Slot 5, the content layout, is cast but not
            // passed to the constructor.
            Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, ShimmerCardBindingImpl.sViewsWithIds);
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[5];
            MaterialCardView cardView = (MaterialCardView) bindings[1];
            ImageView firstImage = (ImageView) bindings[8];
            ImageView secondImage = (ImageView) bindings[3];
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[2];
            TextView firstText = (TextView) bindings[4];
            TextView secondText = (TextView) bindings[7];
            TextView thirdText = (TextView) bindings[6];
            ShimmerCardBindingImpl binding = new ShimmerCardBindingImpl(null, view, cardView, firstImage, secondImage, shimmerLayout,
                firstText, secondText, thirdText);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_home_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMENUCAROUSEL: {
          if ("layout/item_home_menu_carousel_0".equals(tag)) {
            // There are 6 slots and no includes. Slot 2 is cast to View but not passed to the
            // constructor.
            Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, ShimmerBindingImpl.sViewsWithIds);
            MaterialCardView cardView = (MaterialCardView) bindings[3];
            ImageView imageView = (ImageView) bindings[4];
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[1];
            TextView textView = (TextView) bindings[5];
            View overlayView = (View) bindings[2];
            ShimmerBindingImpl binding = new ShimmerBindingImpl(null, view, cardView, imageView, shimmerLayout, textView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_home_menu_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMOTION: {
          if ("layout/item_promotion_0".equals(tag)) {
            // As with the banner item, the construction steps for this layout happen inside
            // CardLayoutBindingImpl.
            return new CardLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERTYPELAYOUT: {
          if ("layout/order_type_layout_0".equals(tag)) {
            // There are 7 slots and no includes. The three radio buttons come from slots 4, 6 and
            // 5, and they are passed to the constructor in that order.
            Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, RadioGroupBindingImpl.sViewsWithIds);
            AppCompatRadioButton firstButton = (AppCompatRadioButton) bindings[4];
            AppCompatRadioButton secondButton = (AppCompatRadioButton) bindings[6];
            AppCompatRadioButton thirdButton = (AppCompatRadioButton) bindings[5];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
            TextView titleView = (TextView) bindings[2];
            RadioGroup radioGroup = (RadioGroup) bindings[3];
            RadioGroupBindingImpl binding = new RadioGroupBindingImpl(null, view, firstButton, secondButton, thirdButton,
                contentLayout, titleView, radioGroup);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for order_type_layout is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only for ids missing from layoutIds, because each case either returns a
    // binding or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the lookup, so views[0] below always has an element.
    if(views.length == 0) {
      return null;
    }
    // For a registered id, this multi-root overload checks only that the first view has a tag. It
    // builds no binding and returns null for every input that does not throw.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
