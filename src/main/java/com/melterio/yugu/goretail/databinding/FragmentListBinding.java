/*
 * Binds the fragment_list layout: a ShapeConstraintLayout root holding two LinearLayouts, a
 * RecyclerView and a SmartRefreshLayout. bind checks the four children by ID in the order
 * clBottom, clHeader, rvContent, srlContent. It throws a NullPointerException naming the first one
 * missing. The root is exposed both through getRoot and as clRoot.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final LinearLayout clHeader;

  /**
   * Same object as rootView. bind takes it from the root itself rather than by a lookup.
   */
  @NonNull
  public final ShapeConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SmartRefreshLayout srlContent;

  private FragmentListBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull LinearLayout clBottom, @NonNull LinearLayout clHeader,
      @NonNull ShapeConstraintLayout clRoot, @NonNull RecyclerView rvContent,
      @NonNull SmartRefreshLayout srlContent) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clHeader = clHeader;
    this.clRoot = clRoot;
    this.rvContent = rvContent;
    this.srlContent = srlContent;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. addView below does the attaching, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBottom;
      LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clHeader;
      LinearLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // There is no lookup for clRoot: findChildViewById searches only below the given view, so
      // the root's own ID would never match. A root of another class fails this cast with
      // ClassCastException instead of the missing-view error.
      ShapeConstraintLayout clRoot = (ShapeConstraintLayout) rootView;

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.srlContent;
      SmartRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      return new FragmentListBinding((ShapeConstraintLayout) rootView, clBottom, clHeader, clRoot,
          rvContent, srlContent);
    }
    // Reached only after a break, so id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
