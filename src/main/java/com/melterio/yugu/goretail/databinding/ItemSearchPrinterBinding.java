/*
 * Wraps the item_search_printer layout, a LinearLayout root whose one bound child is a
 * ComOptionItem, so callers reach that child through coiPrinter after inflate or bind.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;

public final class ItemSearchPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComOptionItem coiPrinter;

  private ItemSearchPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull ComOptionItem coiPrinter) {
    this.rootView = rootView;
    this.coiPrinter = coiPrinter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to the parent by hand, so bind always gets the layout
    // root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPrinterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.coiPrinter;
      // If rootView is not a ViewGroup the lookup returns null, so the error below names
      // coiPrinter even though the real fault is the root's type.
      ComOptionItem coiPrinter = ViewBindings.findChildViewById(rootView, id);
      if (coiPrinter == null) {
        break missingId;
      }

      // The cast follows the lookup, so a ViewGroup root of another type fails here with a
      // ClassCastException.
      return new ItemSearchPrinterBinding((LinearLayout) rootView, coiPrinter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
