// Stand-in for App Inventor's component runtime (no registry here serves it), written from this project's callers only.
package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;

/**
 * A row that holds the components made inside it.
 */
public class HorizontalArrangement extends AndroidViewComponent<LinearLayout> {
  public HorizontalArrangement(Component container) {
    super(container, new LinearLayout(container.getView().getContext()));
  }
}
