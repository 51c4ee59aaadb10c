/*
 * Maps data-binding layout ids and root-view tags to generated binding classes, and only one
 * layout is known here. getDataBinder checks the root view's tag before building
 * ActivityScreenAdapterBinding, and getLayoutId turns a tag back into that layout id.
 */
package android.databinding;

import android.view.View;

import com.ralrario.ygd.R;
import com.ralrario.ygd.databinding.ActivityScreenAdapterBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case  R.layout.activity_screen_adapter: {
        // A null tag or any tag other than the _0 string throws, while an unknown layout id falls
        // through and returns null.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_screen_adapter_0".equals(tag)) {
          return new ActivityScreenAdapterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_screen_adapter is invalid. Received: " + tag);
      }
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The switch on the tag's hash narrows the candidates, and equals then rules out another
    // string with the same hash; misses return 0.
    final int code = tag.hashCode();
    switch(code) {
      case 713787320: {
        if(tag.equals("layout/activity_screen_adapter_0")) {
          return R.layout.activity_screen_adapter;
        }
      }
    }
    return 0;
  }

  public String convertBrIdToString(int localId) {
    // Index 0 gives "_all", and a negative or out-of-range id gives null.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      String tmpKey = InnerBrLookup.sKeys[localId];
      return tmpKey;
    }
    return null;
  }

  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }
}
