/*
 * Binds the dialog_pay_result layout. inflate builds the tree from that resource and passes it to
 * bind. bind looks up nine children by id, stops at the first one absent, and otherwise returns an
 * object holding them together with the ShapeConstraintLayout root. All fields are final and set
 * once in the private constructor, so a binding always refers to the views of the single tree it
 * was made from.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;

public final class DialogPayResultBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clPayInfo;

  @NonNull
  public final ImageView imPayType;

  /**
   * Held as a plain View because bind only needs a view with this id to exist; any view class in
   * the layout satisfies it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ShapeLinearLayout llEmail;

  @NonNull
  public final TextView tvChangeAmo;

  @NonNull
  public final TextView tvChangeHint;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPayTotalAmo;

  @NonNull
  public final TextView tvTableNo;

  /**
   * Private, so the only way to get an instance is through bind, which rejects any missing child
   * first.
   */
  private DialogPayResultBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clPayInfo, @NonNull ImageView imPayType, @NonNull View line,
      @NonNull ShapeLinearLayout llEmail, @NonNull TextView tvChangeAmo,
      @NonNull TextView tvChangeHint, @NonNull TextView tvPayTitle,
      @NonNull TextView tvPayTotalAmo, @NonNull TextView tvTableNo) {
    this.rootView = rootView;
    this.clPayInfo = clPayInfo;
    this.imPayType = imPayType;
    this.line = line;
    this.llEmail = llEmail;
    this.tvChangeAmo = tvChangeAmo;
    this.tvChangeHint = tvChangeHint;
    this.tvPayTitle = tvPayTitle;
    this.tvPayTotalAmo = tvPayTotalAmo;
    this.tvTableNo = tvTableNo;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that attachment happens only through the addView call below. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clPayInfo;
      // The lookup searches the views beneath rootView, not rootView itself, so the root never
      // stands in for a child with the same id.
      ShapeConstraintLayout clPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPayInfo == null) {
        break missingId;
      }

      id = R.id.imPayType;
      ImageView imPayType = ViewBindings.findChildViewById(rootView, id);
      if (imPayType == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llEmail;
      ShapeLinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.tvChangeAmo;
      TextView tvChangeAmo = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmo == null) {
        break missingId;
      }

      id = R.id.tvChangeHint;
      TextView tvChangeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHint == null) {
        break missingId;
      }

      id = R.id.tvPayTitle;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tvPayTotalAmo;
      TextView tvPayTotalAmo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTotalAmo == null) {
        break missingId;
      }

      id = R.id.tvTableNo;
      TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The cast to ShapeConstraintLayout throws
      // ClassCastException if the layout's root is another class.
      return new DialogPayResultBinding((ShapeConstraintLayout) rootView, clPayInfo, imPayType,
          line, llEmail, tvChangeAmo, tvChangeHint, tvPayTitle, tvPayTotalAmo, tvTableNo);
    }
    // id is the last one tried. If imPayType and tvTableNo are both absent, the message names
    // imPayType, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
