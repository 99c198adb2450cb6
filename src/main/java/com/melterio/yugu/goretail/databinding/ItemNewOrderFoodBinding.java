/*
 * Binds the item_new_order_food layout, rooted in a LinearLayout, to 33 typed fields: a swipe-menu
 * container, quantity and price text views, increment and decrement icons, guidelines, several
 * nested LinearLayouts and one nested binding. inflate builds the view tree and passes its root to
 * bind. bind looks up each child in field-name order and passes the results to the private
 * constructor. The view with id line is wrapped by ViewLineBinding.bind, so callers reach its
 * contents through that binding. A missing child makes bind throw a NullPointerException naming
 * the first id in that order that was not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemNewOrderFoodBinding implements ViewBinding {
  /**
   * Outer LinearLayout; unlike the other fields it is private, is not found by lookup, and is only
   * returned by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clModifyQua;

  /**
   * Swipe container type from the easyswipemenulibrary; bind requires it like any plain view.
   */
  @NonNull
  public final EasySwipeMenuLayout esmlItem;

  @NonNull
  public final ConstraintLayout extraArea;

  /**
   * Bound from R.id.extra_guideLine010. The field name drops the underscore, so search the layout
   * for the underscored id, not the field name.
   */
  @NonNull
  public final Guideline extraGuideLine010;

  @NonNull
  public final Guideline extraGuideLine065;

  @NonNull
  public final TextView extraNum;

  @NonNull
  public final TextView extraPrice;

  /**
   * Guidelines draw nothing but are still required; removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine010;

  @NonNull
  public final Guideline guideLine078;

  @NonNull
  public final ImageView imDec;

  @NonNull
  public final ImageView imInc;

  /**
   * This is a nested binding rather than a view. Its root is the child with id line, and its own
   * fields come from ViewLineBinding.bind.
   */
  @NonNull
  public final ViewLineBinding line;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Bound from R.id.ll_extra_note; the same underscore-to-camelCase mapping applies to llExtraNum,
   * llExtraPrice and selectLine.
   */
  @NonNull
  public final LinearLayout llExtraNote;

  @NonNull
  public final LinearLayout llExtraNum;

  @NonNull
  public final LinearLayout llExtraPrice;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Held as a plain View, so any view type with id select_line satisfies the lookup.
   */
  @NonNull
  public final View selectLine;

  @NonNull
  public final TextView tvCountModel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFixQua;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPromotionName;

  @NonNull
  public final TextView tvPromotionPrice;

  /**
   * This is the one quantity or price text field typed as ShapeTextView; the layout view with id
   * tvQua must be that type for the assignment to hold.
   */
  @NonNull
  public final ShapeTextView tvQua;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRetailPrice;

  @NonNull
  public final TextView tvSideName;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvVariantName;

  /**
   * Only bind calls this, after all 33 lookups have succeeded. The argument order must match the
   * call in bind exactly, because many adjacent parameters share the TextView type and a swap
   * would still compile.
   */
  private ItemNewOrderFoodBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clModifyQua, @NonNull EasySwipeMenuLayout esmlItem,
      @NonNull ConstraintLayout extraArea, @NonNull Guideline extraGuideLine010,
      @NonNull Guideline extraGuideLine065, @NonNull TextView extraNum,
      @NonNull TextView extraPrice, @NonNull Guideline guideLine010, @NonNull Guideline guideLine078,
      @NonNull ImageView imDec, @NonNull ImageView imInc, @NonNull ViewLineBinding line,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llExtraNote,
      @NonNull LinearLayout llExtraNum, @NonNull LinearLayout llExtraPrice,
      @NonNull LinearLayout llPrice, @NonNull View selectLine, @NonNull TextView tvCountModel,
      @NonNull TextView tvDelete, @NonNull TextView tvFixQua, @NonNull TextView tvFoodName,
      @NonNull TextView tvNum, @NonNull TextView tvPrice, @NonNull TextView tvPromotionName,
      @NonNull TextView tvPromotionPrice, @NonNull ShapeTextView tvQua, @NonNull TextView tvRemark,
      @NonNull TextView tvRetailPrice, @NonNull TextView tvSideName, @NonNull TextView tvSplit,
      @NonNull TextView tvUnitPrice, @NonNull TextView tvVariantName) {
    this.rootView = rootView;
    this.clModifyQua = clModifyQua;
    this.esmlItem = esmlItem;
    this.extraArea = extraArea;
    this.extraGuideLine010 = extraGuideLine010;
    this.extraGuideLine065 = extraGuideLine065;
    this.extraNum = extraNum;
    this.extraPrice = extraPrice;
    this.guideLine010 = guideLine010;
    this.guideLine078 = guideLine078;
    this.imDec = imDec;
    this.imInc = imInc;
    this.line = line;
    this.llContent = llContent;
    this.llExtraNote = llExtraNote;
    this.llExtraNum = llExtraNum;
    this.llExtraPrice = llExtraPrice;
    this.llPrice = llPrice;
    this.selectLine = selectLine;
    this.tvCountModel = tvCountModel;
    this.tvDelete = tvDelete;
    this.tvFixQua = tvFixQua;
    this.tvFoodName = tvFoodName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionPrice = tvPromotionPrice;
    this.tvQua = tvQua;
    this.tvRemark = tvRemark;
    this.tvRetailPrice = tvRetailPrice;
    this.tvSideName = tvSideName;
    this.tvSplit = tvSplit;
    this.tvUnitPrice = tvUnitPrice;
    this.tvVariantName = tvVariantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, so a caller that needs the row's root uses this
    // and not a field.
    return rootView;
  }

  @NonNull
  public static ItemNewOrderFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params; use the three-argument form when
    // the row sits in a list or other container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewOrderFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attachment is done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_new_order_food, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before any
      // view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewOrderFoodBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in field-name order, starting here. If both tvNum and clModifyQua are missing,
      // only clModifyQua is reported because it is checked first.
      id = R.id.clModifyQua;
      ConstraintLayout clModifyQua = ViewBindings.findChildViewById(rootView, id);
      if (clModifyQua == null) {
        break missingId;
      }

      id = R.id.esmlItem;
      EasySwipeMenuLayout esmlItem = ViewBindings.findChildViewById(rootView, id);
      if (esmlItem == null) {
        break missingId;
      }

      id = R.id.extraArea;
      ConstraintLayout extraArea = ViewBindings.findChildViewById(rootView, id);
      if (extraArea == null) {
        break missingId;
      }

      // The layout id uses an underscore, but the field it fills is extraGuideLine010.
      id = R.id.extra_guideLine010;
      Guideline extraGuideLine010 = ViewBindings.findChildViewById(rootView, id);
      if (extraGuideLine010 == null) {
        break missingId;
      }

      id = R.id.extra_guideLine065;
      Guideline extraGuideLine065 = ViewBindings.findChildViewById(rootView, id);
      if (extraGuideLine065 == null) {
        break missingId;
      }

      id = R.id.extraNum;
      TextView extraNum = ViewBindings.findChildViewById(rootView, id);
      if (extraNum == null) {
        break missingId;
      }

      id = R.id.extraPrice;
      TextView extraPrice = ViewBindings.findChildViewById(rootView, id);
      if (extraPrice == null) {
        break missingId;
      }

      id = R.id.guideLine010;
      Guideline guideLine010 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine010 == null) {
        break missingId;
      }

      id = R.id.guideLine078;
      Guideline guideLine078 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine078 == null) {
        break missingId;
      }

      id = R.id.imDec;
      ImageView imDec = ViewBindings.findChildViewById(rootView, id);
      if (imDec == null) {
        break missingId;
      }

      id = R.id.imInc;
      ImageView imInc = ViewBindings.findChildViewById(rootView, id);
      if (imInc == null) {
        break missingId;
      }

      // The included view is checked for null before it is wrapped, so a missing include is
      // reported by its own id rather than failing inside ViewLineBinding.bind.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Runs only once line is known to be non-null. Any exception thrown while binding the
      // included layout passes out of this method unchanged.
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_extra_note;
      LinearLayout llExtraNote = ViewBindings.findChildViewById(rootView, id);
      if (llExtraNote == null) {
        break missingId;
      }

      id = R.id.ll_extra_num;
      LinearLayout llExtraNum = ViewBindings.findChildViewById(rootView, id);
      if (llExtraNum == null) {
        break missingId;
      }

      id = R.id.ll_extra_price;
      LinearLayout llExtraPrice = ViewBindings.findChildViewById(rootView, id);
      if (llExtraPrice == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      // The view for selectLine is looked up under the underscored id select_line.
      id = R.id.select_line;
      View selectLine = ViewBindings.findChildViewById(rootView, id);
      if (selectLine == null) {
        break missingId;
      }

      id = R.id.tvCountModel;
      TextView tvCountModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountModel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFixQua;
      TextView tvFixQua = ViewBindings.findChildViewById(rootView, id);
      if (tvFixQua == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPromotionName;
      TextView tvPromotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionName == null) {
        break missingId;
      }

      id = R.id.tvPromotionPrice;
      TextView tvPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionPrice == null) {
        break missingId;
      }

      id = R.id.tvQua;
      ShapeTextView tvQua = ViewBindings.findChildViewById(rootView, id);
      if (tvQua == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRetailPrice;
      TextView tvRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailPrice == null) {
        break missingId;
      }

      id = R.id.tvSideName;
      TextView tvSideName = ViewBindings.findChildViewById(rootView, id);
      if (tvSideName == null) {
        break missingId;
      }

      id = R.id.tvSplit;
      TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tvVariantName;
      TextView tvVariantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantName == null) {
        break missingId;
      }

      // binding_line, not the raw line view, fills the line field, so callers never hold the
      // included view directly except through that binding.
      return new ItemNewOrderFoodBinding((LinearLayout) rootView, clModifyQua, esmlItem, extraArea,
          extraGuideLine010, extraGuideLine065, extraNum, extraPrice, guideLine010, guideLine078,
          imDec, imInc, binding_line, llContent, llExtraNote, llExtraNum, llExtraPrice, llPrice,
          selectLine, tvCountModel, tvDelete, tvFixQua, tvFoodName, tvNum, tvPrice,
          tvPromotionName, tvPromotionPrice, tvQua, tvRemark, tvRetailPrice, tvSideName, tvSplit,
          tvUnitPrice, tvVariantName);
    }
    // Reached only by a break. id names the first child in lookup order that came back null, from
    // clModifyQua through tvVariantName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
