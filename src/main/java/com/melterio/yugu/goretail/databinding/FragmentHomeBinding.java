/*
 * Gives typed access to the views of the fragment_home layout, whose root is a
 * ShapeConstraintLayout. The inflate overloads build the view tree from the layout resource and
 * pass its root to bind. bind looks up nineteen child views by id in a fixed order and constructs
 * the object only when every one is found; otherwise it throws a NullPointerException naming the
 * first missing id. Callers then read the public final fields and take the root from getRoot, for
 * example to place it in a container.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.SlidingIndicator;

/**
 * Holds no state beyond the views it was built with, so one instance stays tied to one inflated
 * view tree.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout because bind casts the root to that class; a layout with
   * another root type cannot be bound.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetContent;

  @NonNull
  public final FrameLayout flFuzzy;

  @NonNull
  public final ImageView imOnLine;

  /**
   * imgSearch and ivSync are bound from the ids img_search and iv_sync; the fields carry the
   * camel-case form, so a search of the layout for the field name finds nothing.
   */
  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final ShapeLinearLayout llCustomer;

  @NonNull
  public final LinearLayout llEndShift;

  @NonNull
  public final ShapeLinearLayout llHeader;

  @NonNull
  public final ShapeLinearLayout llMore;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final ShapeLinearLayout llOrder;

  @NonNull
  public final ShapeLinearLayout llSync;

  @NonNull
  public final ShapeLinearLayout llTabs;

  @NonNull
  public final SlidingIndicator siFooter;

  @NonNull
  public final ShapeView syncHint;

  @NonNull
  public final TextView tvOnLineState;

  @NonNull
  public final ShapeTextView tvStartShift;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final ViewPager2 vpFoodLibrary;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views already
   * checked to be non-null.
   */
  private FragmentHomeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ClearEditText cetContent, @NonNull FrameLayout flFuzzy, @NonNull ImageView imOnLine,
      @NonNull ImageView imgSearch, @NonNull ImageView ivSync,
      @NonNull ShapeLinearLayout llCustomer, @NonNull LinearLayout llEndShift,
      @NonNull ShapeLinearLayout llHeader, @NonNull ShapeLinearLayout llMore,
      @NonNull LinearLayout llOnline, @NonNull ShapeLinearLayout llOrder,
      @NonNull ShapeLinearLayout llSync, @NonNull ShapeLinearLayout llTabs,
      @NonNull SlidingIndicator siFooter, @NonNull ShapeView syncHint,
      @NonNull TextView tvOnLineState, @NonNull ShapeTextView tvStartShift,
      @NonNull TextView tvStoreName, @NonNull ViewPager2 vpFoodLibrary) {
    this.rootView = rootView;
    this.cetContent = cetContent;
    this.flFuzzy = flFuzzy;
    this.imOnLine = imOnLine;
    this.imgSearch = imgSearch;
    this.ivSync = ivSync;
    this.llCustomer = llCustomer;
    this.llEndShift = llEndShift;
    this.llHeader = llHeader;
    this.llMore = llMore;
    this.llOnline = llOnline;
    this.llOrder = llOrder;
    this.llSync = llSync;
    this.llTabs = llTabs;
    this.siFooter = siFooter;
    this.syncHint = syncHint;
    this.tvOnLineState = tvOnLineState;
    this.tvStartShift = tvStartShift;
    this.tvStoreName = tvStoreName;
    this.vpFoodLibrary = vpFoodLibrary;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from inflation; the caller's container
    // sets them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params that match the parent's
    // layout type, while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Adding the view here instead of inside inflate keeps the return value the same whichever
    // flag is passed; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // id is reassigned before each lookup and read only after a break, so when the block is left
    // early it names the view that failed.
    missingId: {
      id = R.id.cetContent;
      ClearEditText cetContent = ViewBindings.findChildViewById(rootView, id);
      if (cetContent == null) {
        break missingId;
      }

      id = R.id.flFuzzy;
      FrameLayout flFuzzy = ViewBindings.findChildViewById(rootView, id);
      if (flFuzzy == null) {
        break missingId;
      }

      id = R.id.imOnLine;
      ImageView imOnLine = ViewBindings.findChildViewById(rootView, id);
      if (imOnLine == null) {
        break missingId;
      }

      // The order of these checks only decides which id is reported when several views are
      // missing; the first failure ends the search.
      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.iv_sync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.llCustomer;
      ShapeLinearLayout llCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.llEndShift;
      LinearLayout llEndShift = ViewBindings.findChildViewById(rootView, id);
      if (llEndShift == null) {
        break missingId;
      }

      id = R.id.llHeader;
      ShapeLinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llMore;
      ShapeLinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llOnline;
      LinearLayout llOnline = ViewBindings.findChildViewById(rootView, id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.llOrder;
      ShapeLinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.llSync;
      ShapeLinearLayout llSync = ViewBindings.findChildViewById(rootView, id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.llTabs;
      ShapeLinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.siFooter;
      SlidingIndicator siFooter = ViewBindings.findChildViewById(rootView, id);
      if (siFooter == null) {
        break missingId;
      }

      id = R.id.syncHint;
      ShapeView syncHint = ViewBindings.findChildViewById(rootView, id);
      if (syncHint == null) {
        break missingId;
      }

      id = R.id.tvOnLineState;
      TextView tvOnLineState = ViewBindings.findChildViewById(rootView, id);
      if (tvOnLineState == null) {
        break missingId;
      }

      id = R.id.tvStartShift;
      ShapeTextView tvStartShift = ViewBindings.findChildViewById(rootView, id);
      if (tvStartShift == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // Last check: if only vpFoodLibrary were missing, eighteen lookups would succeed before the
      // break.
      id = R.id.vpFoodLibrary;
      ViewPager2 vpFoodLibrary = ViewBindings.findChildViewById(rootView, id);
      if (vpFoodLibrary == null) {
        break missingId;
      }

      // The cast is unchecked at compile time; a root of another class throws ClassCastException
      // here rather than returning a binding.
      return new FragmentHomeBinding((ShapeConstraintLayout) rootView, cetContent, flFuzzy,
          imOnLine, imgSearch, ivSync, llCustomer, llEndShift, llHeader, llMore, llOnline, llOrder,
          llSync, llTabs, siFooter, syncHint, tvOnLineState, tvStartShift, tvStoreName,
          vpFoodLibrary);
    }
    // getResourceName turns the int id into its package:id/name text, ending in id/llSync if that
    // view was the first absent one, so the exception points at the layout entry rather than at a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
