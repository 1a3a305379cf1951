/*
 * Base type of the activity_main binding. It keeps the toolbar and the nested content_main binding
 * as final fields that the constructor sets once, and it stores the bound MainViewModel in
 * mViewModel, which the Impl's setViewModel writes and getViewModel reads.
 */
package info.garletec.fukidashitweet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import info.garletec.fukidashitweet.viewmodel.MainViewModel;

/**
 * Holds the toolbar and the included content_main binding of the activity_main layout.
 * Subclasses implement setViewModel.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ContentMainBinding includeContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel is first called.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentMainBinding includeContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeContent = includeContent;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }
}
