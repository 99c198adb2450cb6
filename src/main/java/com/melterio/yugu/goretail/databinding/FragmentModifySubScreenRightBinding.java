/*
 * Binds the fragment_modify_sub_screen_right layout. Twelve required descendants, including a
 * constraint Group, a Space and four ShapeLinearLayout rows, are looked up under a
 * ConstraintLayout root and stored as final public fields. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, then hand it to bind, which is the only caller
 * of the private constructor. bind checks ids in field declaration order and throws a
 * NullPointerException naming the first missing one, so a returned binding never holds a null
 * field. No state exists apart from these view references.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;

/**
 * 副屏编辑界面右侧内容编辑区域的ViewBinding类
 * 该类负责管理副屏编辑界面右侧内容编辑区域的UI组件绑定和布局填充
 * 实现了ViewBinding接口，用于在Fragment中绑定视图
 */
public final class FragmentModifySubScreenRightBinding implements ViewBinding {
  /**
   * 根布局视图，包含右侧编辑区域的所有UI元素
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 欢迎图片区域布局
   */
  @NonNull
  public final ConstraintLayout clWelcomeImg;

  /**
   * 欢迎图片区域分组
   */
  @NonNull
  public final Group groupWelcomeImg;

  /**
   * 清除图片按钮
   */
  @NonNull
  public final ImageView ivClearImg;

  /**
   * 返回按钮
   */
  @NonNull
  public final ShapeLinearLayout llBack;

  /**
   * 预览按钮
   */
  @NonNull
  public final ShapeLinearLayout llPreview;

  /**
   * 上传按钮
   */
  @NonNull
  public final ShapeLinearLayout llUpload;

  /**
   * 内容图片显示区域
   */
  @NonNull
  public final ImageView rivContent;

  /**
   * 添加按钮
   */
  @NonNull
  public final ShapeLinearLayout sllAdd;

  /**
   * 空白占位视图
   */
  @NonNull
  public final Space space;

  /**
   * 标题提示文本
   */
  @NonNull
  public final TextView tvTitleHint;

  /**
   * 欢迎内容文本
   */
  @NonNull
  public final TextView tvWelcomeContent;

  /**
   * 欢迎标题文本
   */
  @NonNull
  public final TextView tvWelcomeTitle;

  /**
   * 构造函数，初始化FragmentModifySubScreenRightBinding对象
   * 将传入的视图组件赋值给对应的成员变量
   * 
   * @param rootView 根布局视图，包含右侧编辑区域的所有UI元素
   * @param clWelcomeImg 欢迎图片区域布局
   * @param groupWelcomeImg 欢迎图片区域分组
   * @param ivClearImg 清除图片按钮
   * @param llBack 返回按钮
   * @param llPreview 预览按钮
   * @param llUpload 上传按钮
   * @param rivContent 内容图片显示区域
   * @param sllAdd 添加按钮
   * @param space 空白占位视图
   * @param tvTitleHint 标题提示文本
   * @param tvWelcomeContent 欢迎内容文本
   * @param tvWelcomeTitle 欢迎标题文本
   */
  private FragmentModifySubScreenRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWelcomeImg, @NonNull Group groupWelcomeImg,
      @NonNull ImageView ivClearImg, @NonNull ShapeLinearLayout llBack,
      @NonNull ShapeLinearLayout llPreview, @NonNull ShapeLinearLayout llUpload,
      @NonNull ImageView rivContent, @NonNull ShapeLinearLayout sllAdd, @NonNull Space space,
      @NonNull TextView tvTitleHint, @NonNull TextView tvWelcomeContent,
      @NonNull TextView tvWelcomeTitle) {
    // There are no null checks here, because bind passes only references it has already verified.
    this.rootView = rootView;
    this.clWelcomeImg = clWelcomeImg;
    this.groupWelcomeImg = groupWelcomeImg;
    this.ivClearImg = ivClearImg;
    this.llBack = llBack;
    this.llPreview = llPreview;
    this.llUpload = llUpload;
    this.rivContent = rivContent;
    this.sllAdd = sllAdd;
    this.space = space;
    this.tvTitleHint = tvTitleHint;
    this.tvWelcomeContent = tvWelcomeContent;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance passed to bind; repeated calls return it without any new
    // lookup.
    return rootView;
  }

  /**
   * 创建FragmentModifySubScreenRightBinding实例
   * 不指定父视图，也不添加到父视图
   * 
   * @param inflater 用于填充布局的LayoutInflater对象
   * @return 返回创建的FragmentModifySubScreenRightBinding实例
   */
  @NonNull
  public static FragmentModifySubScreenRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This is a shortcut for callers that attach the view themselves. With no parent, the root's
    // layout_ attributes get no LayoutParams until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * 创建FragmentModifySubScreenRightBinding实例
   * 可以指定父视图和是否将视图添加到父视图
   * 
   * @param inflater 用于填充布局的LayoutInflater对象
   * @param parent 父视图，可以为null
   * @param attachToParent 是否将视图添加到父视图，true表示添加，false表示不添加
   * @return 返回创建的FragmentModifySubScreenRightBinding实例
   */
  @NonNull
  public static FragmentModifySubScreenRightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false. The parent only supplies LayoutParams, and attaching is
    // done below when asked for.
    View root = inflater.inflate(R.layout.fragment_modify_sub_screen_right, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it is attached. bind searches only this root's descendants, so other
    // children of parent are never matched.
    return bind(root);
  }

  /**
   * 将现有的视图树绑定到FragmentModifySubScreenRightBinding实例
   * 通过视图ID查找并绑定所有右侧编辑区域的UI元素
   * 
   * @param rootView 已经填充好的视图树
   * @return 返回绑定好的FragmentModifySubScreenRightBinding实例
   * @throws NullPointerException 当找不到必需的视图时抛出异常
   */
  @NonNull
  public static FragmentModifySubScreenRightBinding bind(@NonNull View rootView) {
    // 依次查找各个视图，缺少任一视图时跳出并报告其ID
    int id;
    // id is set before every lookup so that, after a break, it names the failing view. The first
    // miss in this sequence wins: with both llUpload and space absent, only llUpload is reported.
    missingId: {
      id = R.id.clWelcomeImg;
      ConstraintLayout clWelcomeImg = ViewBindings.findChildViewById(rootView, id);
      if (clWelcomeImg == null) {
        break missingId;
      }

      id = R.id.groupWelcomeImg;
      // Group is a ConstraintLayout helper that is itself a View, so the same id lookup finds it,
      // and it is stored like the other fields.
      Group groupWelcomeImg = ViewBindings.findChildViewById(rootView, id);
      if (groupWelcomeImg == null) {
        break missingId;
      }

      id = R.id.ivClearImg;
      ImageView ivClearImg = ViewBindings.findChildViewById(rootView, id);
      if (ivClearImg == null) {
        break missingId;
      }

      id = R.id.llBack;
      ShapeLinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llPreview;
      ShapeLinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.llUpload;
      ShapeLinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.rivContent;
      ImageView rivContent = ViewBindings.findChildViewById(rootView, id);
      if (rivContent == null) {
        break missingId;
      }

      id = R.id.sllAdd;
      ShapeLinearLayout sllAdd = ViewBindings.findChildViewById(rootView, id);
      if (sllAdd == null) {
        break missingId;
      }

      id = R.id.space;
      // This Space comes from androidx.legacy.widget. A platform android.widget.Space carrying the
      // same id would fail the generic cast with ClassCastException rather than take the break.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvTitleHint;
      TextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHint == null) {
        break missingId;
      }

      id = R.id.tvWelcomeContent;
      TextView tvWelcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeContent == null) {
        break missingId;
      }

      id = R.id.tvWelcomeTitle;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. Casting rootView to ConstraintLayout throws
      // ClassCastException if bind is given a tree whose root is some other type, and that happens
      // before any field is stored.
      return new FragmentModifySubScreenRightBinding((ConstraintLayout) rootView, clWelcomeImg,
          groupWelcomeImg, ivClearImg, llBack, llPreview, llUpload, rivContent, sllAdd, space,
          tvTitleHint, tvWelcomeContent, tvWelcomeTitle);
    }
    // This line is reached only through a break. getResourceName gives a name such as
    // "com.melterio.yugu.goretail:id/space", so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // Resources; otherwise the message carries the full package:id/name string.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
