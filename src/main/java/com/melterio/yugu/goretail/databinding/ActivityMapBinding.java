/*
 * Binds the views of the activity_map layout to typed final fields, so callers reach each one
 * without repeated lookups. A caller gets an instance through inflate, which builds the view tree
 * and passes it to bind, or calls bind directly on a tree it already has. bind looks up thirteen
 * required child views by ID in a fixed order. It either builds the binding from all of them or
 * throws, naming the first ID it could not find. No field changes after construction, and all of
 * them point into the single tree that getRoot returns.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melterio.yugu.goretail.R;

@SuppressWarnings("rawtypes")
public final class ActivityMapBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the view it receives to ConstraintLayout after all lookups
   * succeed, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autocompleteFragment;

  @NonNull
  public final MapView baiduMap;

  @NonNull
  public final AppCompatAutoCompleteTextView etSearch;

  @NonNull
  public final FloatingActionButton fabConfirm;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a view only after its lookup came back
   * non-null.
   */
  private ActivityMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autocompleteFragment, @NonNull MapView baiduMap,
      @NonNull AppCompatAutoCompleteTextView etSearch, @NonNull FloatingActionButton fabConfirm,
      @NonNull FloatingActionButton fabMyLocation, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llClose, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout toolbar, @NonNull TextView tvAddress, @NonNull TextView tvClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.autocompleteFragment = autocompleteFragment;
    this.baiduMap = baiduMap;
    this.etSearch = etSearch;
    this.fabConfirm = fabConfirm;
    this.fabMyLocation = fabMyLocation;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.llClose = llClose;
    this.llSearch = llSearch;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the tree gets no layout params from a
   * parent container.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while the tree stays detached. Because attaching is done by hand below, root is always the
    // layout's own top view and never parent itself. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, not
   * rootView itself, and returns null when nothing has the ID. The method is generic, so each
   * result is cast at its typed assignment. A view of the wrong class under an ID therefore throws
   * ClassCastException, not the missing-view exception.
   */
  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the code after this block, with id still holding the ID just
    // tried. For example, if autocomplete_fragment is found but baidu_map is not, id is left at
    // R.id.baidu_map, the eleven later lookups never run, and the message names baidu_map.
    missingId: {
      id = R.id.autocomplete_fragment;
      TextView autocompleteFragment = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteFragment == null) {
        break missingId;
      }

      id = R.id.baidu_map;
      MapView baiduMap = ViewBindings.findChildViewById(rootView, id);
      if (baiduMap == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatAutoCompleteTextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fab_confirm;
      FloatingActionButton fabConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fabConfirm == null) {
        break missingId;
      }

      id = R.id.fab_my_location;
      FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityMapBinding((ConstraintLayout) rootView, autocompleteFragment, baiduMap,
          etSearch, fabConfirm, fabMyLocation, ivDelete, ivSearch, llClose, llSearch, toolbar,
          tvAddress, tvClose, tvTitle);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends with
    // something like ":id/baidu_map".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
