/*
 * Binds the list layout, a ConstraintLayout root holding three LinearLayouts, a RecyclerView and a
 * SmartRefreshLayout, to typed fields. inflate() builds it and hands the root to bind(). bind()
 * reuses the root as clRoot, resolves the five children by id in a fixed order and throws on the
 * first absent one. Because the fields are final and set once, a binding holds the views found at
 * bind time.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // Same instance as rootView; both come from the root passed to bind().
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llRegularHeader;

  @NonNull
  public final RecyclerView rvContent;

  // Looked up by its own id, independently of rvContent, so bind() does not depend on where the
  // RecyclerView sits relative to it in the tree.
  @NonNull
  public final SmartRefreshLayout srlContent;

  private ActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llRegularHeader,
      @NonNull RecyclerView rvContent, @NonNull SmartRefreshLayout srlContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llBottom = llBottom;
    this.llHeader = llHeader;
    this.llRegularHeader = llRegularHeader;
    this.rvContent = rvContent;
    this.srlContent = srlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand so the parent can supply layout params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error below can name it.
    int id;
    missingId: {
      // Casting the root first means a wrong root type throws ClassCastException before any
      // lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llRegularHeader;
      LinearLayout llRegularHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRegularHeader == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // Last lookup: when only this id is missing, the three LinearLayout checks and the
      // RecyclerView check have already passed.
      id = R.id.srlContent;
      SmartRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      return new ActivityListBinding((ConstraintLayout) rootView, clRoot, llBottom, llHeader,
          llRegularHeader, rvContent, srlContent);
    }
    // The message uses the resource name of id, in the form package:id/entry. For example, it ends
    // in id/srlContent when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
