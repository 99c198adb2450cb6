/*
 * Inflates the fragment_modify_menu_food layout and holds nineteen required child references
 * (seventeen views and two nested ViewLineBinding objects) as final public fields under a
 * ShapeConstraintLayout root. Both inflate overloads lead to bind. bind looks up every child by id
 * in a fixed order, wraps the two included line views in their own bindings, and only then calls
 * the private constructor. A missing child stops bind with a NullPointerException naming that id,
 * so a returned binding never holds a null field. The instance keeps no state beyond these view
 * references.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

/**
 * 菜单食品项修改界面的ViewBinding类
 * 该类负责管理菜单食品项修改界面的UI组件绑定和布局填充
 * 提供了访问界面各个控件的便捷方式
 * 实现了ViewBinding接口，用于在Fragment中绑定视图
 */
public final class FragmentModifyMenuFoodBinding implements ViewBinding {
  /**
   * 根布局视图，包含整个界面的所有元素
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * 分类区域布局
   */
  @NonNull
  public final ShapeConstraintLayout clCategory;

  /**
   * 食品区域布局
   */
  @NonNull
  public final ShapeConstraintLayout clFood;

  /**
   * 页面标题区域布局
   */
  @NonNull
  public final ShapeConstraintLayout clPageHeader;

  /**
   * 页面名称区域布局
   */
  @NonNull
  public final ConstraintLayout clPageName;

  /**
   * 区域标题布局
   */
  @NonNull
  public final ShapeConstraintLayout clSectionHeader;

  /**
   * 区域名称布局
   */
  @NonNull
  public final ConstraintLayout clSectionName;

  /**
   * 头部框架布局
   */
  @NonNull
  public final FrameLayout flHeader;

  /**
   * 区域框架布局
   */
  @NonNull
  public final FrameLayout frSection;

  /**
   * 返回按钮
   */
  @NonNull
  public final ImageView imBack;

  /**
   * 分类区域分割线
   */
  @NonNull
  public final ViewLineBinding lineCategory;

  /**
   * 食品区域分割线
   */
  @NonNull
  public final ViewLineBinding lineFood;

  /**
   * 分类列表视图
   */
  @NonNull
  public final RecyclerView rvCategories;

  /**
   * 添加分类按钮
   */
  @NonNull
  public final ShapeTextView tvAddCategory;

  /**
   * 添加食品项按钮
   */
  @NonNull
  public final ShapeTextView tvAddItem;

  /**
   * 添加区域按钮
   */
  @NonNull
  public final ShapeTextView tvAddSection;

  /**
   * 拖拽提示文本
   */
  @NonNull
  public final TextView tvDragHint;

  /**
   * 编辑按钮
   */
  @NonNull
  public final ShapeTextView tvEdit;

  /**
   * 页面名称文本
   */
  @NonNull
  public final TextView tvPageName;

  /**
   * 区域名称文本
   */
  @NonNull
  public final TextView tvSectionName;

  /**
   * 构造函数，初始化FragmentModifyMenuFoodBinding对象
   * 将传入的视图组件赋值给对应的成员变量
   * 
   * @param rootView 根布局视图，包含整个界面的所有元素
   * @param clCategory 分类区域布局
   * @param clFood 食品区域布局
   * @param clPageHeader 页面标题区域布局
   * @param clPageName 页面名称区域布局
   * @param clSectionHeader 区域标题布局
   * @param clSectionName 区域名称布局
   * @param flHeader 头部框架布局
   * @param frSection 区域框架布局
   * @param imBack 返回按钮
   * @param lineCategory 分类区域分割线
   * @param lineFood 食品区域分割线
   * @param rvCategories 分类列表视图
   * @param tvAddCategory 添加分类按钮
   * @param tvAddItem 添加食品项按钮
   * @param tvAddSection 添加区域按钮
   * @param tvDragHint 拖拽提示文本
   * @param tvEdit 编辑按钮
   * @param tvPageName 页面名称文本
   * @param tvSectionName 区域名称文本
   */
  private FragmentModifyMenuFoodBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clCategory, @NonNull ShapeConstraintLayout clFood,
      @NonNull ShapeConstraintLayout clPageHeader, @NonNull ConstraintLayout clPageName,
      @NonNull ShapeConstraintLayout clSectionHeader, @NonNull ConstraintLayout clSectionName,
      @NonNull FrameLayout flHeader, @NonNull FrameLayout frSection, @NonNull ImageView imBack,
      @NonNull ViewLineBinding lineCategory, @NonNull ViewLineBinding lineFood,
      @NonNull RecyclerView rvCategories, @NonNull ShapeTextView tvAddCategory,
      @NonNull ShapeTextView tvAddItem, @NonNull ShapeTextView tvAddSection,
      @NonNull TextView tvDragHint, @NonNull ShapeTextView tvEdit, @NonNull TextView tvPageName,
      @NonNull TextView tvSectionName) {
    // No checks happen here. The private constructor is reached only from bind, after all nineteen
    // lookups have returned non-null, so the caller guarantees the references.
    this.rootView = rootView;
    this.clCategory = clCategory;
    this.clFood = clFood;
    this.clPageHeader = clPageHeader;
    this.clPageName = clPageName;
    this.clSectionHeader = clSectionHeader;
    this.clSectionName = clSectionName;
    this.flHeader = flHeader;
    this.frSection = frSection;
    this.imBack = imBack;
    this.lineCategory = lineCategory;
    this.lineFood = lineFood;
    this.rvCategories = rvCategories;
    this.tvAddCategory = tvAddCategory;
    this.tvAddItem = tvAddItem;
    this.tvAddSection = tvAddSection;
    this.tvDragHint = tvDragHint;
    this.tvEdit = tvEdit;
    this.tvPageName = tvPageName;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    // Returns the root that was given to bind, typed as the ShapeConstraintLayout the constructor
    // received.
    return rootView;
  }

  /**
   * 创建FragmentModifyMenuFoodBinding实例
   * 不指定父视图，也不添加到父视图
   * 
   * @param inflater 用于填充布局的LayoutInflater对象
   * @return 返回创建的FragmentModifyMenuFoodBinding实例
   */
  @NonNull
  public static FragmentModifyMenuFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup to build LayoutParams from. The root's
    // layout_ attributes are therefore dropped until the caller adds the root somewhere with its
    // own params.
    return inflate(inflater, null, false);
  }

  /**
   * 创建FragmentModifyMenuFoodBinding实例
   * 可以指定父视图和是否将视图添加到父视图
   * 
   * @param inflater 用于填充布局的LayoutInflater对象
   * @param parent 父视图，可以为null
   * @param attachToParent 是否将视图添加到父视图，true表示添加，false表示不添加
   * @return 返回创建的FragmentModifyMenuFoodBinding实例
   */
  @NonNull
  public static FragmentModifyMenuFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded and the inflater always gets false. The parent is used
    // only to generate LayoutParams for the root, and attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_modify_menu_food, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root itself, not on parent. Lookups therefore see only this layout's
    // views, even when parent already has children with the same ids.
    return bind(root);
  }

  /**
   * 将现有的视图树绑定到FragmentModifyMenuFoodBinding实例
   * 通过视图ID查找并绑定所有界面元素
   * 
   * @param rootView 已经填充好的视图树
   * @return 返回绑定好的FragmentModifyMenuFoodBinding实例
   * @throws NullPointerException 当找不到必需的视图时抛出异常
   */
  @NonNull
  public static FragmentModifyMenuFoodBinding bind(@NonNull View rootView) {
    // 依次查找各个视图，缺少任一视图时跳出并报告其ID
    int id;
    // Each lookup writes its id before searching, so when a break leaves the block, id still holds
    // the failing one. Lookups run in this fixed order and stop at the first miss. For example, if
    // clFood and tvEdit were both absent, the message would name clFood only.
    missingId:
    {
      id = R.id.clCategory;
      // findChildViewById is generic and infers ShapeConstraintLayout from the assignment. A null
      // result means no descendant carries this id. A view of another class with this id fails
      // with ClassCastException instead of reaching the break.
      ShapeConstraintLayout clCategory = ViewBindings.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      id = R.id.clFood;
      ShapeConstraintLayout clFood = ViewBindings.findChildViewById(rootView, id);
      if (clFood == null) {
        break missingId;
      }

      id = R.id.clPageHeader;
      ShapeConstraintLayout clPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (clPageHeader == null) {
        break missingId;
      }

      id = R.id.clPageName;
      ConstraintLayout clPageName = ViewBindings.findChildViewById(rootView, id);
      if (clPageName == null) {
        break missingId;
      }

      id = R.id.clSectionHeader;
      ShapeConstraintLayout clSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSectionHeader == null) {
        break missingId;
      }

      id = R.id.clSectionName;
      ConstraintLayout clSectionName = ViewBindings.findChildViewById(rootView, id);
      if (clSectionName == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.frSection;
      FrameLayout frSection = ViewBindings.findChildViewById(rootView, id);
      if (frSection == null) {
        break missingId;
      }

      id = R.id.imBack;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.lineCategory;
      // The include is fetched as a plain View because its contents have their own binding class;
      // at this level only its presence is checked.
      View lineCategory = ViewBindings.findChildViewById(rootView, id);
      if (lineCategory == null) {
        break missingId;
      }
      // lineCategory and lineFood each get a separate ViewLineBinding over their own view, so the
      // two objects share no child references even though they use the same binding class.
      ViewLineBinding binding_lineCategory = ViewLineBinding.bind(lineCategory);

      // This follows the same pattern as lineCategory. Because id is reassigned first, a miss here
      // reports lineFood rather than the previous id.
      id = R.id.lineFood;
      View lineFood = ViewBindings.findChildViewById(rootView, id);
      if (lineFood == null) {
        break missingId;
      }
      ViewLineBinding binding_lineFood = ViewLineBinding.bind(lineFood);

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.tvAddCategory;
      ShapeTextView tvAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCategory == null) {
        break missingId;
      }

      id = R.id.tvAddItem;
      ShapeTextView tvAddItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAddItem == null) {
        break missingId;
      }

      id = R.id.tvAddSection;
      ShapeTextView tvAddSection = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSection == null) {
        break missingId;
      }

      id = R.id.tvDragHint;
      TextView tvDragHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDragHint == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      ShapeTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvPageName;
      TextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. Casting rootView throws ClassCastException, not
      // the missing-view error, when bind is handed a tree whose root is not a
      // ShapeConstraintLayout.
      return new FragmentModifyMenuFoodBinding((ShapeConstraintLayout) rootView, clCategory, clFood,
          clPageHeader, clPageName, clSectionHeader, clSectionName, flHeader, frSection, imBack,
          binding_lineCategory, binding_lineFood, rvCategories, tvAddCategory, tvAddItem,
          tvAddSection, tvDragHint, tvEdit, tvPageName, tvSectionName);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a name
    // such as "com.melterio.yugu.goretail:id/clFood", so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to the root's
    // Resources, so that exception would replace this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
