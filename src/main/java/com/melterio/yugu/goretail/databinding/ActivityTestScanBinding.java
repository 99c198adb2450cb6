/*
 * Holds typed references to the ten views of the activity_test_scan layout under a LinearLayout
 * root, so callers use fields instead of repeated findViewById calls. Both inflate overloads build
 * the view tree and pass it to bind, and bind can also be called directly on a tree inflated
 * elsewhere. The constructor is private, so instances come only from these static methods, and one
 * is returned only after all ten ids are found.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class ActivityTestScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText aetTest;

  @NonNull
  public final ClearEditText cetTest;

  @NonNull
  public final ComOptionItem coiVerifyDevice;

  @NonNull
  public final ComActionTopBar ctbHeader;

  @NonNull
  public final EditText etTest;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvParam;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultData;

  @NonNull
  public final TextView tvSend;

  private ActivityTestScanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText aetTest, @NonNull ClearEditText cetTest,
      @NonNull ComOptionItem coiVerifyDevice, @NonNull ComActionTopBar ctbHeader,
      @NonNull EditText etTest, @NonNull TextView tvClear, @NonNull TextView tvParam,
      @NonNull TextView tvResult, @NonNull TextView tvResultData, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.aetTest = aetTest;
    this.cetTest = cetTest;
    this.coiVerifyDevice = coiVerifyDevice;
    this.ctbHeader = ctbHeader;
    this.etTest = etTest;
    this.tvClear = tvClear;
    this.tvParam = tvParam;
    this.tvResult = tvResult;
    this.tvResultData = tvResultData;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout parameters to the root
    // without adding it. Attaching happens separately so that bind always receives the layout's
    // own root rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_test_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestScanBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and breaks out of this
    // block, id still names that view, so the first missing view in this order is the one
    // reported.
    missingId: {
      id = R.id.aetTest;
      AppCompatEditText aetTest = ViewBindings.findChildViewById(rootView, id);
      if (aetTest == null) {
        break missingId;
      }

      id = R.id.cetTest;
      ClearEditText cetTest = ViewBindings.findChildViewById(rootView, id);
      if (cetTest == null) {
        break missingId;
      }

      id = R.id.coiVerifyDevice;
      ComOptionItem coiVerifyDevice = ViewBindings.findChildViewById(rootView, id);
      if (coiVerifyDevice == null) {
        break missingId;
      }

      id = R.id.ctbHeader;
      ComActionTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.etTest;
      EditText etTest = ViewBindings.findChildViewById(rootView, id);
      if (etTest == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvParam;
      TextView tvParam = ViewBindings.findChildViewById(rootView, id);
      if (tvParam == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvResultData;
      TextView tvResultData = ViewBindings.findChildViewById(rootView, id);
      if (tvResultData == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityTestScanBinding((LinearLayout) rootView, aetTest, cetTest,
          coiVerifyDevice, ctbHeader, etTest, tvClear, tvParam, tvResult, tvResultData, tvSend);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the
    // exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
