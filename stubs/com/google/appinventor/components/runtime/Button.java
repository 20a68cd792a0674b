// Stand-in for App Inventor's component runtime (no registry here serves it), written from this project's callers only.
package com.google.appinventor.components.runtime;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import java.io.IOException;
import java.io.InputStream;

/**
 * A button that raises Click when tapped.
 */
public class Button extends AndroidViewComponent<android.widget.Button> implements View.OnClickListener {
  public Button(Component container) {
    super(container, new android.widget.Button(container.getView().getContext()));
    view.setOnClickListener(this);
  }

  public void Text(String text) {
    view.setText(text);
  }

  public void FontBold(boolean bold) {
    view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
  }

  /**
   * Shows the picture of that name from the app's assets.
   */
  public void Image(String path) throws IOException {
    // In this stub, an asset that cannot be opened throws IOException, whereas App Inventor's
    // Button catches it and only logs.
    try (InputStream in = view.getContext().getAssets().open(path)) {
      view.setBackground(new BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(in)));
    }
  }

  @Override
  public void onClick(View clicked) {
    EventDispatcher.dispatchEvent(this, "Click");
  }
}
