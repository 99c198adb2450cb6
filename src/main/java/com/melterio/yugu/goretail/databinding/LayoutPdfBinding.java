/*
 * Binds the layout_pdf layout: one ImageView, ivPdfQrcode, and twenty-one required TextViews,
 * whose root LinearLayout is exposed twice, privately as rootView and publicly as llPdf. inflate
 * creates the tree and passes it to bind. bind looks up each child by id in a fixed order and
 * stops at the first one missing, throwing with that view's resource name. A constructed binding
 * therefore has every field non-null, and every field is final, so the references are fixed for
 * the binding's lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class LayoutPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPdfQrcode;

  /**
   * Refers to the same object as rootView: bind takes it by casting the root, not by a child
   * lookup. It is a public field, while rootView is private and reached only through getRoot.
   */
  @NonNull
  public final LinearLayout llPdf;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBaozha;

  @NonNull
  public final TextView tvBatchNum;

  @NonNull
  public final TextView tvBatchNum2;

  @NonNull
  public final TextView tvCiji;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvConnecter;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDanger;

  @NonNull
  public final TextView tvEightCode;

  @NonNull
  public final TextView tvFushi;

  @NonNull
  public final TextView tvMainPart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSafeAction;

  @NonNull
  public final TextView tvShimian;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvYiran;

  @NonNull
  public final TextView tvYoudu;

  @NonNull
  public final TextView tvYouhai;

  @NonNull
  public final TextView tvZhuran;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * argument has passed its null check.
   */
  private LayoutPdfBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPdfQrcode,
      @NonNull LinearLayout llPdf, @NonNull TextView tvAddress, @NonNull TextView tvBaozha,
      @NonNull TextView tvBatchNum, @NonNull TextView tvBatchNum2, @NonNull TextView tvCiji,
      @NonNull TextView tvCompany, @NonNull TextView tvConnecter, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDanger, @NonNull TextView tvEightCode, @NonNull TextView tvFushi,
      @NonNull TextView tvMainPart, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvSafeAction, @NonNull TextView tvShimian, @NonNull TextView tvWeight,
      @NonNull TextView tvYiran, @NonNull TextView tvYoudu, @NonNull TextView tvYouhai,
      @NonNull TextView tvZhuran) {
    this.rootView = rootView;
    this.ivPdfQrcode = ivPdfQrcode;
    this.llPdf = llPdf;
    this.tvAddress = tvAddress;
    this.tvBaozha = tvBaozha;
    this.tvBatchNum = tvBatchNum;
    this.tvBatchNum2 = tvBatchNum2;
    this.tvCiji = tvCiji;
    this.tvCompany = tvCompany;
    this.tvConnecter = tvConnecter;
    this.tvCreateTime = tvCreateTime;
    this.tvDanger = tvDanger;
    this.tvEightCode = tvEightCode;
    this.tvFushi = tvFushi;
    this.tvMainPart = tvMainPart;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSafeAction = tvSafeAction;
    this.tvShimian = tvShimian;
    this.tvWeight = tvWeight;
    this.tvYiran = tvYiran;
    this.tvYoudu = tvYoudu;
    this.tvYouhai = tvYouhai;
    this.tvZhuran = tvZhuran;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form of the three-argument inflate below, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater always gets false and the view is attached by
    // addView instead. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break exits this block id names the view that
    // was not found. For example, if tv_address through tv_company resolve but tv_connecter does
    // not, the exception names tv_connecter and the remaining thirteen TextViews are never looked
    // up.
    missingId: {
      id = R.id.iv_pdf_qrcode;
      ImageView ivPdfQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfQrcode == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root cannot be found by id and is
      // cast instead. No null check is needed because rootView is the caller's non-null argument.
      // A root that is not a LinearLayout throws ClassCastException here, before any TextView is
      // looked up.
      LinearLayout llPdf = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_baozha;
      TextView tvBaozha = ViewBindings.findChildViewById(rootView, id);
      if (tvBaozha == null) {
        break missingId;
      }

      id = R.id.tv_batch_num;
      TextView tvBatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchNum == null) {
        break missingId;
      }

      id = R.id.tv_batch_num2;
      TextView tvBatchNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchNum2 == null) {
        break missingId;
      }

      id = R.id.tv_ciji;
      TextView tvCiji = ViewBindings.findChildViewById(rootView, id);
      if (tvCiji == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_connecter;
      TextView tvConnecter = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecter == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_danger;
      TextView tvDanger = ViewBindings.findChildViewById(rootView, id);
      if (tvDanger == null) {
        break missingId;
      }

      id = R.id.tv_eight_code;
      TextView tvEightCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEightCode == null) {
        break missingId;
      }

      id = R.id.tv_fushi;
      TextView tvFushi = ViewBindings.findChildViewById(rootView, id);
      if (tvFushi == null) {
        break missingId;
      }

      id = R.id.tv_main_part;
      TextView tvMainPart = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_safe_action;
      TextView tvSafeAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeAction == null) {
        break missingId;
      }

      id = R.id.tv_shimian;
      TextView tvShimian = ViewBindings.findChildViewById(rootView, id);
      if (tvShimian == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_yiran;
      TextView tvYiran = ViewBindings.findChildViewById(rootView, id);
      if (tvYiran == null) {
        break missingId;
      }

      id = R.id.tv_youdu;
      TextView tvYoudu = ViewBindings.findChildViewById(rootView, id);
      if (tvYoudu == null) {
        break missingId;
      }

      id = R.id.tv_youhai;
      TextView tvYouhai = ViewBindings.findChildViewById(rootView, id);
      if (tvYouhai == null) {
        break missingId;
      }

      id = R.id.tv_zhuran;
      TextView tvZhuran = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuran == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the rootView and llPdf fields hold the
      // same LinearLayout instance.
      return new LayoutPdfBinding((LinearLayout) rootView, ivPdfQrcode, llPdf, tvAddress, tvBaozha,
          tvBatchNum, tvBatchNum2, tvCiji, tvCompany, tvConnecter, tvCreateTime, tvDanger,
          tvEightCode, tvFushi, tvMainPart, tvName, tvPhone, tvSafeAction, tvShimian, tvWeight,
          tvYiran, tvYoudu, tvYouhai, tvZhuran);
    }
    // Reached only by a break. The numeric id is turned into its resource name so the message
    // identifies which view in layout_pdf is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
