// Stand-in for App Inventor's component runtime (no registry here serves it), written from this project's callers only.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

/**
 * A box for text that raises GotFocus when it gains the focus.
 */
public class TextBox extends AndroidViewComponent<EditText> implements View.OnFocusChangeListener {
  public TextBox(Component container) {
    super(container, new EditText(container.getView().getContext()));
    view.setOnFocusChangeListener(this);
  }

  public String Text() {
    return view.getText().toString();
  }

  public void Text(String text) {
    view.setText(text);
  }

  public void Hint(String hint) {
    view.setHint(hint);
  }

  public void FontBold(boolean bold) {
    view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
  }

  @Override
  public void onFocusChange(View focused, boolean hasFocus) {
    // In this stub, losing focus raises nothing, whereas App Inventor's TextBox raises LostFocus.
    if (hasFocus) {
      EventDispatcher.dispatchEvent(this, "GotFocus");
    }
  }
}
