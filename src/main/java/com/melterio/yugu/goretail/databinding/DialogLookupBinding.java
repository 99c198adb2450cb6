/*
 * Gives typed access to the lookup dialog's views: a ComStartTopBar header, an EditText input, a
 * DecimalKeyBoard, a RecyclerView and several layout and hint views. inflate builds dialog_lookup
 * and passes its root to bind. bind resolves eleven ids in order and builds the binding, or stops
 * at the first id it cannot find and throws an exception naming it. The root is cast to
 * ShapeConstraintLayout only after every lookup has succeeded.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.keyboard.DecimalKeyBoard;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

public final class DialogLookupBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ComStartTopBar ctbHeader;

  @NonNull
  public final Guideline guileLine040;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final DecimalKeyBoard keyBoard;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as the androidx.legacy Space, so the layout element with this id must be that class;
   * bind assigns the found view to this type, and any other class fails with ClassCastException.
   */
  @NonNull
  public final Space spaceCenterView;

  /**
   * The view carrying R.id.tvInput must be an EditText or a subclass, because bind assigns it to
   * this type and the cast would fail otherwise.
   */
  @NonNull
  public final EditText tvInput;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final TextView tvPriceHint;

  private DialogLookupBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ComStartTopBar ctbHeader,
      @NonNull Guideline guileLine040, @NonNull ImageView imgSearch,
      @NonNull DecimalKeyBoard keyBoard, @NonNull LinearLayout llEdit,
      @NonNull RecyclerView recycler, @NonNull Space spaceCenterView, @NonNull EditText tvInput,
      @NonNull TextView tvNameHint, @NonNull TextView tvPriceHint) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ctbHeader = ctbHeader;
    this.guileLine040 = guileLine040;
    this.imgSearch = imgSearch;
    this.keyBoard = keyBoard;
    this.llEdit = llEdit;
    this.recycler = recycler;
    this.spaceCenterView = spaceCenterView;
    this.tvInput = tvInput;
    this.tvNameHint = tvNameHint;
    this.tvPriceHint = tvPriceHint;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the returned view is the layout root that
    // bind expects, while parent still supplies matching layout params; a true attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_lookup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Layout ids mix snake case and camel case, so clEmpty is filled from R.id.cl_empty;
      // renaming the id in the layout means changing this lookup too.
      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.ctbHeader;
      ComStartTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.guileLine040;
      Guideline guileLine040 = ViewBindings.findChildViewById(rootView, id);
      if (guileLine040 == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.keyBoard;
      DecimalKeyBoard keyBoard = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spaceCenterView;
      Space spaceCenterView = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenterView == null) {
        break missingId;
      }

      id = R.id.tvInput;
      EditText tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tvNameHint;
      TextView tvNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHint == null) {
        break missingId;
      }

      id = R.id.tvPriceHint;
      TextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. tvNameHint and tvPriceHint are
      // both TextView, so swapping them would compile yet bind each field to the other view.
      return new DialogLookupBinding((ShapeConstraintLayout) rootView, clEmpty, ctbHeader,
          guileLine040, imgSearch, keyBoard, llEdit, recycler, spaceCenterView, tvInput,
          tvNameHint, tvPriceHint);
    }
    // Example: if the keypad is absent, id still holds R.id.keyBoard, and the exception message
    // ends with its resource name in package:id/keyBoard form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
