/*
 * Base type of the content_main binding. It exposes each view of the layout that has an id as a
 * public final field, and the constructor assigns all of them once, in the same alphabetical order
 * as its parameters. It also holds the bound MainViewModel in mViewModel. The subclass passes in
 * the views it found and implements setViewModel, and the activity_main binding sets the view
 * model through it. The tests reach the screen through these fields, such as the radio groups that
 * style the preview text and the recycler view of balloon cards.
 */
package info.garletec.fukidashitweet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import info.garletec.fukidashitweet.viewmodel.MainViewModel;

/**
 * Holds the views of the content_main layout, fields in name order. Subclasses implement
 * setViewModel.
 */
public abstract class ContentMainBinding extends ViewDataBinding {
  /**
   * The tests expect this banner to be gone when the ad mode is NONE and visible otherwise.
   */
  @NonNull
  public final AdView adView;

  /**
   * The tests read its centre pixel to tell which balloon is previewed, and the made image takes
   * this view's width and height.
   */
  @NonNull
  public final ImageView balloonImageView;

  @NonNull
  public final ConstraintLayout balloonLayout;

  @NonNull
  public final RadioButton bigRadioButton;

  @NonNull
  public final RadioButton blackRadioButton;

  @NonNull
  public final RadioButton blueRadioButton;

  @NonNull
  public final RadioButton boldRadioButton;

  /**
   * The tests expect this view to hold the focus once the share chooser has been started.
   */
  @NonNull
  public final TextView firstTextView;

  /**
   * Checking a button of this group sets the preview text colour; for example, red gives Color.RED
   * and black gives Color.BLACK.
   */
  @NonNull
  public final RadioGroup fontColorRadioGroup;

  /**
   * Checking a button of this group sets the preview text size, from 10 sp for very small up to 40
   * sp for huge.
   */
  @NonNull
  public final RadioGroup fontSizeRadioGroup;

  /**
   * Checking bold makes the preview typeface bold, and checking normal makes it plain again.
   */
  @NonNull
  public final RadioGroup fontTypeRadioGroup;

  @NonNull
  public final RadioButton grayRadioButton;

  @NonNull
  public final RadioButton greenRadioButton;

  @NonNull
  public final RadioButton hugeRadioButton;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * After an image is made, the tests wait until this view gets a drawable.
   */
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RadioButton mediumRadioButton;

  @NonNull
  public final RadioButton normalRadioButton;

  /**
   * Lists 40 balloon cards in a wrapping flexbox layout. The checked card takes the primary colour
   * and every other card is white.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioButton redRadioButton;

  @NonNull
  public final RadioButton smallRadioButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * When the text is empty, this button only shows a dialog asking for text and makes no image.
   */
  @NonNull
  public final MaterialButton toBitmapButton;

  /**
   * Without a made image, this button shows a dialog. With one, it starts a chooser to send the
   * PNG.
   */
  @NonNull
  public final MaterialButton tweetButton;

  /**
   * Text typed here reaches the view model's tweet value and tweetTextView.
   */
  @NonNull
  public final EditText tweetEditText;

  /**
   * The preview text that the three radio groups style.
   */
  @NonNull
  public final TextView tweetTextView;

  @NonNull
  public final RadioButton veryBigRadioButton;

  @NonNull
  public final RadioButton verySmallRadioButton;

  /**
   * Written by the subclass's setViewModel, and null until then.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView,
      ImageView balloonImageView,
      ConstraintLayout balloonLayout,
      RadioButton bigRadioButton,
      RadioButton blackRadioButton,
      RadioButton blueRadioButton,
      RadioButton boldRadioButton,
      TextView firstTextView,
      RadioGroup fontColorRadioGroup,
      RadioGroup fontSizeRadioGroup,
      RadioGroup fontTypeRadioGroup,
      RadioButton grayRadioButton,
      RadioButton greenRadioButton,
      RadioButton hugeRadioButton,
      ImageView imageView3,
      ImageView imageView4,
      ImageView imageView5,
      RadioButton mediumRadioButton,
      RadioButton normalRadioButton,
      RecyclerView recyclerView,
      RadioButton redRadioButton,
      RadioButton smallRadioButton,
      TextView textView,
      TextView textView10,
      TextView textView11,
      TextView textView12,
      TextView textView13,
      TextView textView14,
      TextView textView15,
      TextView textView2,
      TextView textView3,
      TextView textView4,
      TextView textView5,
      TextView textView6,
      TextView textView7,
      TextView textView8,
      TextView textView9,
      MaterialButton toBitmapButton,
      MaterialButton tweetButton,
      EditText tweetEditText,
      TextView tweetTextView,
      RadioButton veryBigRadioButton,
      RadioButton verySmallRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.balloonImageView = balloonImageView;
    this.balloonLayout = balloonLayout;
    this.bigRadioButton = bigRadioButton;
    this.blackRadioButton = blackRadioButton;
    this.blueRadioButton = blueRadioButton;
    this.boldRadioButton = boldRadioButton;
    this.firstTextView = firstTextView;
    this.fontColorRadioGroup = fontColorRadioGroup;
    this.fontSizeRadioGroup = fontSizeRadioGroup;
    this.fontTypeRadioGroup = fontTypeRadioGroup;
    this.grayRadioButton = grayRadioButton;
    this.greenRadioButton = greenRadioButton;
    this.hugeRadioButton = hugeRadioButton;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.mediumRadioButton = mediumRadioButton;
    this.normalRadioButton = normalRadioButton;
    this.recyclerView = recyclerView;
    this.redRadioButton = redRadioButton;
    this.smallRadioButton = smallRadioButton;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.toBitmapButton = toBitmapButton;
    this.tweetButton = tweetButton;
    this.tweetEditText = tweetEditText;
    this.tweetTextView = tweetTextView;
    this.veryBigRadioButton = veryBigRadioButton;
    this.verySmallRadioButton = verySmallRadioButton;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
