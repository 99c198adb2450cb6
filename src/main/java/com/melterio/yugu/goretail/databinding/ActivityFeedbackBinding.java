/*
 * Wraps an inflated feedback layout in an object with typed, final references to a ClearEditText,
 * an EditText, a ShapeLinearLayout, a RecyclerView and a TitleBar, so callers reach them without
 * repeated lookups. inflate() builds the view tree from R.layout.activity_feedback and hands the
 * root to bind(). Callers that already hold a root can call bind() directly. bind() resolves each
 * child by id in a fixed order and throws as soon as one is absent, so an instance exists only
 * when every view was found.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.TitleBar;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText feedbackEtEmail;

  @NonNull
  public final EditText feedbackEtWord;

  @NonNull
  public final ShapeLinearLayout feedbackLlContact;

  @NonNull
  public final RecyclerView feedbackRvPicture;

  @NonNull
  public final TitleBar feedbackTitleBar;

  @NonNull
  public final ConstraintLayout main;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText feedbackEtEmail, @NonNull EditText feedbackEtWord,
      @NonNull ShapeLinearLayout feedbackLlContact, @NonNull RecyclerView feedbackRvPicture,
      @NonNull TitleBar feedbackTitleBar, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.feedbackEtEmail = feedbackEtEmail;
    this.feedbackEtWord = feedbackEtWord;
    this.feedbackLlContact = feedbackLlContact;
    this.feedbackRvPicture = feedbackRvPicture;
    this.feedbackTitleBar = feedbackTitleBar;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding by hand lets the parent supply layout
    // params while attaching only on request. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error below can name it.
    int id;
    missingId: {
      id = R.id.feedback_et_email;
      ClearEditText feedbackEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEtEmail == null) {
        break missingId;
      }

      id = R.id.feedback_et_word;
      EditText feedbackEtWord = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEtWord == null) {
        break missingId;
      }

      id = R.id.feedback_ll_contact;
      ShapeLinearLayout feedbackLlContact = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLlContact == null) {
        break missingId;
      }

      id = R.id.feedback_rv_picture;
      RecyclerView feedbackRvPicture = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRvPicture == null) {
        break missingId;
      }

      id = R.id.feedback_title_bar;
      TitleBar feedbackTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitleBar == null) {
        break missingId;
      }

      // The root itself is exposed as main, so main and getRoot() return the same object. A root
      // of another type throws ClassCastException here, after all five children were found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityFeedbackBinding((ConstraintLayout) rootView, feedbackEtEmail,
          feedbackEtWord, feedbackLlContact, feedbackRvPicture, feedbackTitleBar, main);
    }
    // Reached only through a break, so id holds the first missing view in check order. For
    // example, a layout that has feedback_et_email but lacks feedback_et_word reports the full
    // resource name of feedback_et_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
