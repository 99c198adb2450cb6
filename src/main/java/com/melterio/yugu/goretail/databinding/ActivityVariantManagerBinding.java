/*
 * Gives typed access to the 21 views of the activity_variant_manager layout under a
 * ConstraintLayout root: a ComActionTopBar, a CheckBox, two RecyclerViews, a NestedScrollLayout,
 * three Guidelines, a LottieAnimationView, and several TextViews and LinearLayouts. inflate
 * creates the tree from the layout and hands it to bind. bind resolves every id in a fixed order
 * and builds the binding only when none is absent. The field references are final, so a caller
 * keeps the returned object for the life of the view tree.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.staytopnestedscroll.NestedScrollLayout;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class ActivityVariantManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final TextView createVariant;

  @NonNull
  public final NestedScrollLayout dataLayout;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewTv;

  /**
   * Guidelines are invisible ConstraintLayout helpers. Holding them lets code move them at
   * runtime, for example with setGuidelinePercent, and views constrained to them follow.
   */
  @NonNull
  public final Guideline guideLine055;

  @NonNull
  public final Guideline guideLine070;

  @NonNull
  public final Guideline guideLine085;

  /**
   * Typed as LottieAnimationView, so animation calls such as playAnimation need no cast.
   */
  @NonNull
  public final LottieAnimationView imageView8;

  @NonNull
  public final TextView normalSort;

  @NonNull
  public final TextView operate;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout sortLinear;

  @NonNull
  public final LinearLayout tagOne;

  @NonNull
  public final TextView tagOneName;

  @NonNull
  public final LinearLayout tagThree;

  @NonNull
  public final TextView tagThreeName;

  @NonNull
  public final LinearLayout tagTwo;

  @NonNull
  public final TextView tagTwoName;

  @NonNull
  public final RecyclerView topRecycle;

  private ActivityVariantManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull CheckBox cbBox,
      @NonNull TextView createVariant, @NonNull NestedScrollLayout dataLayout,
      @NonNull LinearLayout emptyView, @NonNull TextView emptyViewTv,
      @NonNull Guideline guideLine055, @NonNull Guideline guideLine070,
      @NonNull Guideline guideLine085, @NonNull LottieAnimationView imageView8,
      @NonNull TextView normalSort, @NonNull TextView operate, @NonNull RecyclerView recycler,
      @NonNull LinearLayout sortLinear, @NonNull LinearLayout tagOne,
      @NonNull TextView tagOneName, @NonNull LinearLayout tagThree,
      @NonNull TextView tagThreeName, @NonNull LinearLayout tagTwo,
      @NonNull TextView tagTwoName, @NonNull RecyclerView topRecycle) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.cbBox = cbBox;
    this.createVariant = createVariant;
    this.dataLayout = dataLayout;
    this.emptyView = emptyView;
    this.emptyViewTv = emptyViewTv;
    this.guideLine055 = guideLine055;
    this.guideLine070 = guideLine070;
    this.guideLine085 = guideLine085;
    this.imageView8 = imageView8;
    this.normalSort = normalSort;
    this.operate = operate;
    this.recycler = recycler;
    this.sortLinear = sortLinear;
    this.tagOne = tagOne;
    this.tagOneName = tagOneName;
    this.tagThree = tagThree;
    this.tagThreeName = tagThreeName;
    this.tagTwo = tagTwo;
    this.tagTwoName = tagTwoName;
    this.topRecycle = topRecycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVariantManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVariantManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the root; attaching is done after inflation,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_variant_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVariantManagerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first. A null result breaks to the exception below with id still
    // naming the view that was absent.
    missingId: {
      id = R.id.catbHeader;
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      // Ids written with underscores map to camelCase fields: cb_box fills cbBox, empty_view fills
      // emptyView, and tag_one_name fills tagOneName. Searching the layout for a field's id means
      // converting the name back.
      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.createVariant;
      TextView createVariant = ViewBindings.findChildViewById(rootView, id);
      if (createVariant == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      NestedScrollLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_tv;
      TextView emptyViewTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTv == null) {
        break missingId;
      }

      // The three guideline lookups are required like the rest, so if a guideline is removed from
      // the layout, bind throws until it is also removed from this class.
      id = R.id.guideLine055;
      Guideline guideLine055 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine055 == null) {
        break missingId;
      }

      id = R.id.guideLine070;
      Guideline guideLine070 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine070 == null) {
        break missingId;
      }

      id = R.id.guideLine085;
      Guideline guideLine085 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine085 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      LottieAnimationView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.normal_sort;
      TextView normalSort = ViewBindings.findChildViewById(rootView, id);
      if (normalSort == null) {
        break missingId;
      }

      id = R.id.operate;
      TextView operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sort_linear;
      LinearLayout sortLinear = ViewBindings.findChildViewById(rootView, id);
      if (sortLinear == null) {
        break missingId;
      }

      // The tag rows and their labels are checked in the order One, Three, Two, so when several
      // are absent, the one reported is the first in that order.
      id = R.id.tagOne;
      LinearLayout tagOne = ViewBindings.findChildViewById(rootView, id);
      if (tagOne == null) {
        break missingId;
      }

      id = R.id.tag_one_name;
      TextView tagOneName = ViewBindings.findChildViewById(rootView, id);
      if (tagOneName == null) {
        break missingId;
      }

      id = R.id.tagThree;
      LinearLayout tagThree = ViewBindings.findChildViewById(rootView, id);
      if (tagThree == null) {
        break missingId;
      }

      id = R.id.tag_three_name;
      TextView tagThreeName = ViewBindings.findChildViewById(rootView, id);
      if (tagThreeName == null) {
        break missingId;
      }

      id = R.id.tagTwo;
      LinearLayout tagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagTwo == null) {
        break missingId;
      }

      id = R.id.tag_two_name;
      TextView tagTwoName = ViewBindings.findChildViewById(rootView, id);
      if (tagTwoName == null) {
        break missingId;
      }

      id = R.id.topRecycle;
      RecyclerView topRecycle = ViewBindings.findChildViewById(rootView, id);
      if (topRecycle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Neighbouring parameters share
      // types (TextView, LinearLayout, RecyclerView, Guideline), so a swap would still compile but
      // put the wrong view in a field.
      return new ActivityVariantManagerBinding((ConstraintLayout) rootView, catbHeader, cbBox,
          createVariant, dataLayout, emptyView, emptyViewTv, guideLine055, guideLine070,
          guideLine085, imageView8, normalSort, operate, recycler, sortLinear, tagOne, tagOneName,
          tagThree, tagThreeName, tagTwo, tagTwoName, topRecycle);
    }
    // Converts the id of the first absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
