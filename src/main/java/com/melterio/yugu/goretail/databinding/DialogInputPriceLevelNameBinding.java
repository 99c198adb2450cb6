/*
 * Binds the dialog_input_price_level_name layout, giving typed access to its action top bar and
 * the level name EditText under a ShapeConstraintLayout root. inflate inflates the layout and
 * passes the root to bind. bind requires both children before the private constructor runs. A
 * missing child makes bind throw a NullPointerException that names the first missing id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class DialogInputPriceLevelNameBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final EditText etLevelName;

  /**
   * Private, so instances come only from bind, after both children were found non-null.
   */
  private DialogInputPriceLevelNameBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull EditText etLevelName) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.etLevelName = etLevelName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPriceLevelNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPriceLevelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root itself, which bind needs. Attaching
    // is done separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_price_level_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPriceLevelNameBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.catbHeader;
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      // This lookup is reached only once catbHeader was found, so when both are missing, the
      // message names catbHeader.
      id = R.id.etLevelName;
      EditText etLevelName = ViewBindings.findChildViewById(rootView, id);
      if (etLevelName == null) {
        break missingId;
      }

      return new DialogInputPriceLevelNameBinding((ShapeConstraintLayout) rootView, catbHeader,
          etLevelName);
    }
    // getResourceName turns the int id into a package:id/entry name; it throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
