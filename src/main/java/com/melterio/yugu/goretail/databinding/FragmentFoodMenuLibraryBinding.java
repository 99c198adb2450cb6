/*
 * Gives typed, direct access to the views of the fragment_food_menu_library layout. Both inflate
 * overloads turn the layout resource into a view tree and pass its root to bind. bind looks up
 * seven child views by id and builds an instance only when all of them exist; if any is absent it
 * throws, naming that id. The finished object keeps those views in final fields and returns the
 * ConstraintLayout root from getRoot.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class FragmentFoodMenuLibraryBinding implements ViewBinding {
  /**
   * Held privately and handed out through getRoot; its type comes from the cast in bind, so the
   * layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMenuContent;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references by id in the layout.
   */
  @NonNull
  public final Group groupMenuContent;

  @NonNull
  public final LinearLayout llSwitchMenu;

  @NonNull
  public final RecyclerView rvMenuCategories;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvNoMenuTips;

  @NonNull
  public final TextView tvTime;

  private FragmentFoodMenuLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMenuContent, @NonNull Group groupMenuContent,
      @NonNull LinearLayout llSwitchMenu, @NonNull RecyclerView rvMenuCategories,
      @NonNull TextView tvMenuName, @NonNull TextView tvNoMenuTips, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flMenuContent = flMenuContent;
    this.groupMenuContent = groupMenuContent;
    this.llSwitchMenu = llSwitchMenu;
    this.rvMenuCategories = rvMenuCategories;
    this.tvMenuName = tvMenuName;
    this.tvNoMenuTips = tvNoMenuTips;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodMenuLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodMenuLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root rather than the parent,
    // which bind needs; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_food_menu_library, parent, false);
    // A true flag needs a non-null parent, since the view is added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodMenuLibraryBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Every lookup writes its id first, so a break leaves id holding the view that could not be
    // found; falling through to the return skips the error path.
    missingId: {
      id = R.id.flMenuContent;
      FrameLayout flMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (flMenuContent == null) {
        break missingId;
      }

      id = R.id.groupMenuContent;
      Group groupMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (groupMenuContent == null) {
        break missingId;
      }

      id = R.id.llSwitchMenu;
      LinearLayout llSwitchMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchMenu == null) {
        break missingId;
      }

      id = R.id.rvMenuCategories;
      RecyclerView rvMenuCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuCategories == null) {
        break missingId;
      }

      id = R.id.tvMenuName;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tvNoMenuTips;
      TextView tvNoMenuTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMenuTips == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FragmentFoodMenuLibraryBinding((ConstraintLayout) rootView, flMenuContent,
          groupMenuContent, llSwitchMenu, rvMenuCategories, tvMenuName, tvNoMenuTips, tvTime);
    }
    // Example: with no tvTime in the layout, the first six lookups pass, id is still R.id.tvTime
    // at the break, and getResourceName yields its full package:id/tvTime name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
