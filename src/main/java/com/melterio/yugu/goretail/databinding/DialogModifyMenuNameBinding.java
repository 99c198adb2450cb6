/*
 * Binds the views of the dialog_modify_menu_name layout to typed final fields through the same
 * inflate-then-bind path as the other dialog bindings. bind looks up each required child by id in
 * a fixed order. It builds the binding only when all are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public final class DialogModifyMenuNameBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * This ClearEditText is the XUI library's class, not the app's own widget used by the other
   * dialog bindings. The layout must use the matching class under cetMenuName, or the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final ClearEditText cetMenuName;

  @NonNull
  public final ComStartTopBar cstbHeader;

  @NonNull
  public final Guideline guideLine020;

  @NonNull
  public final Guideline guideLine080;

  @NonNull
  public final ImageView imNameIcon;

  @NonNull
  public final TextView tvMenuNameHint;

  /**
   * Bound as ShapeTextView, so the layout's tvSave must be that class or a subclass.
   */
  @NonNull
  public final ShapeTextView tvSave;

  /**
   * Called only by bind, after every view below has been found, so none of the stored references
   * is null.
   */
  private DialogModifyMenuNameBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ClearEditText cetMenuName, @NonNull ComStartTopBar cstbHeader,
      @NonNull Guideline guideLine020, @NonNull Guideline guideLine080,
      @NonNull ImageView imNameIcon, @NonNull TextView tvMenuNameHint,
      @NonNull ShapeTextView tvSave) {
    this.rootView = rootView;
    this.cetMenuName = cetMenuName;
    this.cstbHeader = cstbHeader;
    this.guideLine020 = guideLine020;
    this.guideLine080 = guideLine080;
    this.imNameIcon = imNameIcon;
    this.tvMenuNameHint = tvMenuNameHint;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyMenuNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyMenuNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs, instead
    // of parent.
    View root = inflater.inflate(R.layout.dialog_modify_menu_name, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyMenuNameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If cetMenuName and cstbHeader are found but guideLine020 is not, the break leaves id as
    // R.id.guideLine020, and the exception names that resource.
    missingId: {
      id = R.id.cetMenuName;
      ClearEditText cetMenuName = ViewBindings.findChildViewById(rootView, id);
      if (cetMenuName == null) {
        break missingId;
      }

      id = R.id.cstbHeader;
      ComStartTopBar cstbHeader = ViewBindings.findChildViewById(rootView, id);
      if (cstbHeader == null) {
        break missingId;
      }

      id = R.id.guideLine020;
      Guideline guideLine020 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine020 == null) {
        break missingId;
      }

      id = R.id.guideLine080;
      Guideline guideLine080 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine080 == null) {
        break missingId;
      }

      id = R.id.imNameIcon;
      ImageView imNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (imNameIcon == null) {
        break missingId;
      }

      id = R.id.tvMenuNameHint;
      TextView tvMenuNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuNameHint == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a ShapeConstraintLayout
      // throws ClassCastException at this cast.
      return new DialogModifyMenuNameBinding((ShapeConstraintLayout) rootView, cetMenuName,
          cstbHeader, guideLine020, guideLine080, imNameIcon, tvMenuNameHint, tvSave);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
