/*
 * Binds the dialog_variant layout: a ShapeConstraintLayout root holding a ComActionTopBar header,
 * an EditTextTipsItem, a RecyclerView, a TextView and a ClearEditText. Both inflate overloads pass
 * the inflated view to bind. bind looks up the five views in field order and constructs the
 * binding only when all are found.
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
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.EditTextTipsItem;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class DialogVariantBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final EditTextTipsItem ettiName;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final ClearEditText variantValueName;

  /**
   * Private so that instances come only from bind. The parameter order must match the return
   * statement there, since several parameters share no type that would catch a swap.
   */
  private DialogVariantBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull EditTextTipsItem ettiName,
      @NonNull RecyclerView recycler, @NonNull TextView textValue,
      @NonNull ClearEditText variantValueName) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.ettiName = ettiName;
    this.recycler = recycler;
    this.textValue = textValue;
    this.variantValueName = variantValueName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated root is returned. A true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVariantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids mix styles: text_value is snake_case while its field is textValue, and the other
    // four match their field names. Lookup stops at the first null and leaves id on that view; for
    // example, a missing recycler means text_value and variantValueName are never searched.
    missingId: {
      id = R.id.catbHeader;
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      id = R.id.ettiName;
      EditTextTipsItem ettiName = ViewBindings.findChildViewById(rootView, id);
      if (ettiName == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.variantValueName;
      ClearEditText variantValueName = ViewBindings.findChildViewById(rootView, id);
      if (variantValueName == null) {
        break missingId;
      }

      // Reached only after all five views are found. The cast requires the layout root to be a
      // ShapeConstraintLayout.
      return new DialogVariantBinding((ShapeConstraintLayout) rootView, catbHeader, ettiName,
          recycler, textValue, variantValueName);
    }
    // The failed lookup's numeric id is turned into its resource name so the exception message
    // states which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
