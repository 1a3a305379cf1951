/*
 * Abstract base for the item_balloon layout binding. It holds the card and image views taken from
 * the layout along with the current view model. Its static inflate and bind methods create the
 * binding through the data binding library, from a LayoutInflater or from an existing view, and
 * leave value updates to the subclass.
 */
package info.garletec.fukidashitweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import info.garletec.fukidashitweet.R;
import info.garletec.fukidashitweet.viewmodel.ItemBalloonViewModel;

public abstract class ItemBalloonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView5;

  @Bindable
  protected ItemBalloonViewModel mViewModel;

  protected ItemBalloonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView imageView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView5 = imageView5;
  }

  public abstract void setViewModel(@Nullable ItemBalloonViewModel viewModel);

  @Nullable
  public ItemBalloonViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates item_balloon with the default component. When attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBalloonBinding>inflateInternal(inflater, R.layout.item_balloon, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new view is not attached anywhere.
   */
  @NonNull
  public static ItemBalloonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBalloonBinding>inflateInternal(inflater, R.layout.item_balloon, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_balloon instead of inflating a new one.
   */
  public static ItemBalloonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBalloonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBalloonBinding)bind(component, view, R.layout.item_balloon);
  }
}
