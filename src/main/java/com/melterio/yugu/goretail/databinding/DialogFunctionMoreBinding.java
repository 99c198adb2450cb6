/*
 * Binds the dialog_function_more layout: an action top bar, three hint texts, a selectable area
 * row with four- and eight-area labels and markers, and a RecyclerView. inflate inflates the
 * layout and delegates to bind. bind checks all ten children in a fixed order before the private
 * constructor runs. The first child found absent ends the lookup and is reported in a
 * NullPointerException, so a returned binding never has a null field.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class DialogFunctionMoreBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar ctbHeader;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView hint2;

  @NonNull
  public final TextView hint3;

  @NonNull
  public final ShapeLinearLayout llSelectVisibleArea;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAreaEight;

  @NonNull
  public final TextView tvAreaFour;

  /**
   * Bound as plain View, so the layout may use any view type under this id.
   */
  @NonNull
  public final View visibleArea4;

  @NonNull
  public final View visibleArea8;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * null-checked there.
   */
  private DialogFunctionMoreBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ComActionTopBar ctbHeader, @NonNull TextView hint, @NonNull TextView hint2,
      @NonNull TextView hint3, @NonNull ShapeLinearLayout llSelectVisibleArea,
      @NonNull RecyclerView recycler, @NonNull TextView tvAreaEight, @NonNull TextView tvAreaFour,
      @NonNull View visibleArea4, @NonNull View visibleArea8) {
    this.rootView = rootView;
    this.ctbHeader = ctbHeader;
    this.hint = hint;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.llSelectVisibleArea = llSelectVisibleArea;
    this.recycler = recycler;
    this.tvAreaEight = tvAreaEight;
    this.tvAreaFour = tvAreaFour;
    this.visibleArea4 = visibleArea4;
    this.visibleArea8 = visibleArea8;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFunctionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFunctionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params and is told not to attach. The root
    // is added by hand afterwards, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_function_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFunctionMoreBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // The ten lookups run in declaration order. If hint2 and recycler were both missing, the block
    // would exit at hint2 with id still set to R.id.hint2, and only hint2 would be named in the
    // message.
    missingId: {
      id = R.id.ctbHeader;
      ComActionTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint2;
      TextView hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }

      id = R.id.hint3;
      TextView hint3 = ViewBindings.findChildViewById(rootView, id);
      if (hint3 == null) {
        break missingId;
      }

      // The layout id uses underscores while the field is camelCase; bind maps
      // R.id.ll_select_visible_area to llSelectVisibleArea, and likewise for the two visible area
      // markers.
      id = R.id.ll_select_visible_area;
      ShapeLinearLayout llSelectVisibleArea = ViewBindings.findChildViewById(rootView, id);
      if (llSelectVisibleArea == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvAreaEight;
      TextView tvAreaEight = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaEight == null) {
        break missingId;
      }

      id = R.id.tvAreaFour;
      TextView tvAreaFour = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaFour == null) {
        break missingId;
      }

      id = R.id.visible_area_4;
      View visibleArea4 = ViewBindings.findChildViewById(rootView, id);
      if (visibleArea4 == null) {
        break missingId;
      }

      id = R.id.visible_area_8;
      View visibleArea8 = ViewBindings.findChildViewById(rootView, id);
      if (visibleArea8 == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout only after all children are found. A root of
      // another type therefore throws ClassCastException, but only once every lookup has
      // succeeded.
      return new DialogFunctionMoreBinding((ShapeConstraintLayout) rootView, ctbHeader, hint, hint2,
          hint3, llSelectVisibleArea, recycler, tvAreaEight, tvAreaFour, visibleArea4, visibleArea8);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
