/*
 * Finds the launcher activity the way Android does, starts it and prints its component tree so a
 * reader can see what the screen shows; launch() is also the setup that BrowserTest uses. start()
 * names each view, giving the form's own view its class name and each public Component field's
 * view that field's name. print then walks the layout depth first and prints one indented line per
 * view.
 */
package valvadex.ai_adhu_ajithkumar.project;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app's launcher activity as Android does, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    Form screen = launch();
    System.out.println("screen " + screen.getClass().getSimpleName() + ": title \"" + screen.getTitle() + "\", "
        + (screen.getActionBar().isShowing() ? "shown" : "hidden"));
    Map<View, String> names = new HashMap<>();
    names.put(screen.getView(), screen.getClass().getSimpleName());
    // getFields lists public fields only, inherited ones included; a component the screen never
    // made is null and is skipped.
    for (Field field : screen.getClass().getFields()) {
      if (Component.class.isAssignableFrom(field.getType()) && field.get(screen) != null) {
        names.put(((Component) field.get(screen)).getView(), field.getName());
      }
    }
    print((ViewGroup) screen.getView(), names, "");
  }

  /**
   * Creates the activity that the manifest names as the launcher, through its launch intent.
   */
  static Form launch() throws ClassNotFoundException {
    // getLaunchIntentForPackage gives null when no manifest activity has the launcher category,
    // and the next statement would then throw a NullPointerException.
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    // setup() runs create, start and resume, so $define has built the screen and onResume has made
    // it the active form.
    return (Form) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
        .asSubclass(Activity.class), intent).setup().get();
  }

  /**
   * Prints each view in the container, in layout order, then those inside it.
   */
  private static void print(ViewGroup container, Map<View, String> names, String indent) {
    for (int i = 0; i < container.getChildCount(); i++) {
      View view = container.getChildAt(i);
      // A view held in no public Component field has no entry in names and prints as null.
      StringBuilder line = new StringBuilder(indent + names.get(view) + " (" + view.getClass().getSimpleName()
          + ") in " + names.get(container) + ", " + view.getWidth() + "x" + view.getHeight() + " px");
      if (view instanceof TextView) {
        TextView text = (TextView) view;
        line.append(", text \"").append(text.getText()).append('"');
        line.append(text.getHint() != null ? ", hint \"" + text.getHint() + '"' : "");
        // An identity test is enough here, because FontBold sets the shared DEFAULT_BOLD constant.
        line.append(text.getTypeface() == Typeface.DEFAULT_BOLD ? ", bold" : "");
        line.append(view.getBackground() instanceof BitmapDrawable ? ", image" : "");
      }
      System.out.println(view instanceof WebView ? line + ", url " + ((WebView) view).getUrl() : line);
      // WebView is itself a ViewGroup, but its inner views are not components, so the walk stops
      // at it.
      if (view instanceof ViewGroup && !(view instanceof WebView)) {
        print((ViewGroup) view, names, indent + "  ");
      }
    }
  }
}
