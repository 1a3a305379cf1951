/*
 * Turns a layout id and an inflated root view into the matching binding for the three binding
 * layouts activity_main, content_main and item_balloon. getDataBinder first maps the resource id
 * to a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root's tag before it
 * builds the Impl class. getLayoutId runs the other way, from tag to resource id, through
 * InnerLayoutIdLookup, so both tables must list the same layouts and tags. collectDependencies
 * adds the base-adapters library mapper, which the merged mapper can fall back on.
 */
package info.garletec.fukidashitweet;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.garletec.fukidashitweet.databinding.ActivityMainBindingImpl;
import info.garletec.fukidashitweet.databinding.ContentMainBindingImpl;
import info.garletec.fukidashitweet.databinding.ItemBalloonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each binding layout of the app, by layout id and the root view's tag, to its Impl class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_CONTENTMAIN = 2;

  private static final int LAYOUT_ITEMBALLOON = 3;

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, and the
   * check below reads 0 as a layout this mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_balloon, LAYOUT_ITEMBALLOON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A bound root carries the tag layout/<name>_0. A missing tag means the view was not
      // inflated as a binding layout, and a tag that does not match its layout is rejected case by
      // case below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if ("layout/content_main_0".equals(tag)) {
            return new ContentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBALLOON: {
          if ("layout/item_balloon_0".equals(tag)) {
            return new ItemBalloonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_balloon is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not know the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a merge root, so none binds several views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same "not mine" answer as the lookup in getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the two ids of BR are known, and any other id gives null.
    return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/content_main_0", R.layout.content_main);
      sKeys.put("layout/item_balloon_0", R.layout.item_balloon);
    }
  }
}
