// Stand-in for App Inventor's component runtime (no registry here serves it), written from this project's callers only.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

/**
 * A component shown by one Android view, placed at its automatic size in its container's view when made.
 */
public abstract class AndroidViewComponent<V extends View> implements Component {
  final V view;

  AndroidViewComponent(Component container, V view) {
    this.view = view;
    ((ViewGroup) container.getView()).addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT));
  }

  @Override
  public View getView() {
    return view;
  }

  public void Width(int width) {
    LayoutParams params = view.getLayoutParams();
    params.width = pixels(width, view.getResources().getDisplayMetrics().widthPixels);
    view.setLayoutParams(params);
  }

  public void Height(int height) {
    LayoutParams params = view.getLayoutParams();
    params.height = pixels(height, view.getResources().getDisplayMetrics().heightPixels);
    view.setLayoutParams(params);
  }

  /**
   * -1 is automatic, -2 fills the parent, -1000 - p is p percent of the screen's length.
   */
  static int pixels(int size, int screen) {
    if (size == -1) {
      return LayoutParams.WRAP_CONTENT;
    } else if (size == -2) {
      return LayoutParams.MATCH_PARENT;
    }
    return size <= -1000 ? screen * (-1000 - size) / 100 : size;
  }
}
