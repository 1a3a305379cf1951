package info.garletec.fukidashitweet;

/**
 * Ids of the bindable properties. _all stands for every property of an observed object.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
