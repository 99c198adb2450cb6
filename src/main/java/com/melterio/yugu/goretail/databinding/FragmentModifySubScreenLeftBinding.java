package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

/**
 * 副屏编辑界面左侧文件列表的ViewBinding类
 * 该类负责管理副屏编辑界面左侧文件列表的UI组件绑定和布局填充
 * 实现了ViewBinding接口，用于在Fragment中绑定视图
 */
public final class FragmentModifySubScreenLeftBinding implements ViewBinding {
  /**
   * 根布局视图，包含文件列表的所有UI元素
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 文件列表视图
   */
  @NonNull
  public final RecyclerView rvFiles;

  /**
   * 构造函数，初始化FragmentModifySubScreenLeftBinding对象
   * 将传入的视图组件赋值给对应的成员变量
   * 
   * @param rootView 根布局视图，包含文件列表的所有UI元素
   * @param rvFiles 文件列表视图
   */
  private FragmentModifySubScreenLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFiles) {
    this.rootView = rootView;
    this.rvFiles = rvFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 创建FragmentModifySubScreenLeftBinding实例
   * 不指定父视图，也不添加到父视图
   * 
   * @param inflater 用于填充布局的LayoutInflater对象
   * @return 返回创建的FragmentModifySubScreenLeftBinding实例
   */
  @NonNull
  public static FragmentModifySubScreenLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建FragmentModifySubScreenLeftBinding实例
   * 可以指定父视图和是否将视图添加到父视图
   * 
   * @param inflater 用于填充布局的LayoutInflater对象
   * @param parent 父视图，可以为null
   * @param attachToParent 是否将视图添加到父视图，true表示添加，false表示不添加
   * @return 返回创建的FragmentModifySubScreenLeftBinding实例
   */
  @NonNull
  public static FragmentModifySubScreenLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same scheme as the other bindings: parent only supplies layout parameters, attaching is done
    // by hand, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_modify_sub_screen_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将现有的视图树绑定到FragmentModifySubScreenLeftBinding实例
   * 通过视图ID查找并绑定文件列表这个UI元素
   * 
   * @param rootView 已经填充好的视图树
   * @return 返回绑定好的FragmentModifySubScreenLeftBinding实例
   * @throws NullPointerException 当找不到必需的视图时抛出异常
   */
  @NonNull
  public static FragmentModifySubScreenLeftBinding bind(@NonNull View rootView) {
    // 通过视图ID查找文件列表RecyclerView
    int id = R.id.rvFiles;
    // Only one view is required, so a direct throw stands in for the labelled block. Only
    // descendants are searched, not the root itself, and the root must be a ConstraintLayout or
    // the final cast throws ClassCastException.
    RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
    if (rvFiles == null) {
      // The resource name, such as "com.melterio.yugu.goretail:id/rvFiles", is looked up only on
      // failure.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // 创建并返回绑定好的ViewBinding实例
    return new FragmentModifySubScreenLeftBinding((ConstraintLayout) rootView, rvFiles);
  }
}
