/*
 * Binds the base_title layout: a RelativeLayout root with two LinearLayouts and three TextViews.
 * Unlike the other fields, llBasetitleRoot is not found by a lookup. bind reuses the root view
 * itself for it, so getRoot() and llBasetitleRoot refer to the same object. The inflate overloads
 * create the tree and pass it to bind, which reports the first missing id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class BaseTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBasetitle;

  @NonNull
  public final LinearLayout llBasetitleBack;

  /**
   * Same object as rootView, exposed publicly; changing either reference's properties affects the
   * one root view.
   */
  @NonNull
  public final RelativeLayout llBasetitleRoot;

  @NonNull
  public final TextView tvBasetitleBack;

  @NonNull
  public final TextView tvBasetitleOk;

  @NonNull
  public final TextView tvBasetitleTitle;

  private BaseTitleBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBasetitle,
      @NonNull LinearLayout llBasetitleBack, @NonNull RelativeLayout llBasetitleRoot,
      @NonNull TextView tvBasetitleBack, @NonNull TextView tvBasetitleOk,
      @NonNull TextView tvBasetitleTitle) {
    this.rootView = rootView;
    this.llBasetitle = llBasetitle;
    this.llBasetitleBack = llBasetitleBack;
    this.llBasetitleRoot = llBasetitleRoot;
    this.tvBasetitleBack = tvBasetitleBack;
    this.tvBasetitleOk = tvBasetitleOk;
    this.tvBasetitleTitle = tvBasetitleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the root, and attaching waits until after
    // inflation. A true attachToParent therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.ll_basetitle;
      LinearLayout llBasetitle = ViewBindings.findChildViewById(rootView, id);
      if (llBasetitle == null) {
        break missingId;
      }

      id = R.id.ll_basetitle_back;
      LinearLayout llBasetitleBack = ViewBindings.findChildViewById(rootView, id);
      if (llBasetitleBack == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root passed in. id is not changed here, so
      // this step is never the one reported as missing. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout llBasetitleRoot = (RelativeLayout) rootView;

      id = R.id.tv_basetitle_back;
      TextView tvBasetitleBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBasetitleBack == null) {
        break missingId;
      }

      id = R.id.tv_basetitle_ok;
      TextView tvBasetitleOk = ViewBindings.findChildViewById(rootView, id);
      if (tvBasetitleOk == null) {
        break missingId;
      }

      id = R.id.tv_basetitle_title;
      TextView tvBasetitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBasetitleTitle == null) {
        break missingId;
      }

      // llBasetitleRoot and the first argument are the same view, cast to RelativeLayout once for
      // each parameter.
      return new BaseTitleBinding((RelativeLayout) rootView, llBasetitle, llBasetitleBack,
          llBasetitleRoot, tvBasetitleBack, tvBasetitleOk, tvBasetitleTitle);
    }
    // Turns the failing id into its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
