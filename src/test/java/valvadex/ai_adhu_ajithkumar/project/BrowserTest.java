/*
 * Drives the browser screen inside Robolectric the way a user or the live companion would, and
 * checks what follows: the WebView's URL, the activities started and the dialogs shown. Each test
 * gets a fresh screen from launch(), which creates the manifest's launcher activity through
 * Start.launch(). Clicks, focus and key events go through the component listeners to
 * EventDispatcher and then to the screen's handlers, while other tests apply the screen's
 * environment procedures directly. go() types an address and taps Go, and it also pushes the
 * loaded URL into the shadow WebView's history, which Prev, Next and the back key depend on.
 */
package valvadex.ai_adhu_ajithkumar.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.TextBox;
import com.google.youngandroid.runtime;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import kawa.lib.misc;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The browser screen's features, each reached as a user or the live companion reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
  private browser screen;
  private WebView web;

  @Before
  public void launch() throws Exception {
    // The cast holds only while the manifest's launcher activity is browser; setup() has already
    // run onCreate, so $define has built every component.
    screen = (browser) Start.launch();
    web = (WebView) screen.WebViewer1.getView();
  }

  private static Symbol symbol(String name) {
    // Scheme symbols are interned, so the same name always gives the same Symbol object, which is
    // why the tests can compare symbols with assertSame.
    return misc.string$To$Symbol(name);
  }

  private Component bound(String name) {
    // Reads the binding in the launched screen's environment, which the REPL test overwrites with
    // newly made components.
    return (Component) screen.lookupInFormEnvironment(symbol(name));
  }

  /**
   * Types the address, taps "Go!", and records the page as loaded, as the real engine does.
   */
  private void go(String url) {
    ((EditText) screen.URLTextbox.getView()).setText(url);
    screen.Go.getView().performClick();
    // Prev, Next and the back key go by this shadow history, so every page a test steps between
    // must be pushed here after it loads.
    shadowOf(web).pushEntryToHistory(web.getUrl());
  }

  @Test
  public void startShowsEveryComponentInItsContainer() {
    ViewGroup row = (ViewGroup) screen.HorizontalArrangement2.getView();
    ViewGroup layout = (ViewGroup) screen.getView();
    // Each component adds its view to its container when it is made, so the children follow
    // declaration order: the row, then Favs, then the WebView.
    assertSame(row, layout.getChildAt(0));
    assertSame(screen.Favs.getView(), layout.getChildAt(1));
    assertSame(web, layout.getChildAt(2));
    String[] texts = {"<", "+", ">", "", "Go!"};
    // EditText and Button are both TextViews, so one cast reads every label; the fourth child is
    // the address box, whose text starts empty.
    for (int i = 0; i < texts.length; i++) {
      assertEquals(texts[i], ((TextView) row.getChildAt(i)).getText().toString());
    }
    EditText box = (EditText) screen.URLTextbox.getView();
    assertSame(box, row.getChildAt(3));
    assertEquals("Enter your Web Address...", box.getHint().toString());
    assertSame(Typeface.DEFAULT_BOLD, box.getTypeface());
    int screenWidth = screen.getResources().getDisplayMetrics().widthPixels;
    // A percent width becomes that share of the display width, rounded down by integer division:
    // on a 320 px wide display, 60 percent gives 192 px and 12 percent gives 3840 / 100 = 38 px.
    assertEquals(screenWidth * 60 / 100, box.getLayoutParams().width);
    assertEquals(screenWidth * 12 / 100, screen.Go.getView().getLayoutParams().width);
    assertTrue(screen.Favs.getView().getBackground() instanceof BitmapDrawable);
    assertEquals("https://www.google.com", web.getUrl());
    assertEquals("Browser", screen.getTitle().toString());
    assertFalse(screen.getActionBar().isShowing());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, screen.getRequestedOrientation());
    // Item 0 is the only menu item Form adds, and selecting any item shows the AboutScreen text in
    // a dialog.
    shadowOf(screen).clickMenuItem(0);
    assertEquals("You can browse here..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
  }

  @Test
  public void lookupGivesTheDefaultForAnUnboundNameOrBeforeRun() {
    // This browser never went through onCreate, so nothing is bound in it and the one-argument
    // lookup falls back to FALSE.
    browser unstarted = new browser();
    assertEquals(Boolean.FALSE, unstarted.lookupInFormEnvironment(symbol("Go")));
    assertEquals("none", screen.lookupInFormEnvironment(symbol("Nothing"), "none"));
    assertSame(screen.Go, screen.lookupInFormEnvironment(symbol("Go"), "none"));
  }

  @Test
  public void urlBoxGainingFocusHoldsThePrefix() {
    // requestFocus fires TextBox's focus listener, which raises GotFocus; the screen's handler is
    // expected to put the prefix in the box.
    assertTrue(screen.URLTextbox.getView().requestFocus());
    assertEquals("http://www.", ((TextBox) screen.URLTextbox).Text());
  }

  @Test
  public void goLoadsTheTypedAddress() {
    go("http://www.example.com");
    assertEquals("http://www.example.com", web.getUrl());
  }

  @Test
  public void prevGoesBackAndNextForward() {
    go("http://www.example.com");
    go("http://www.example.org");
    screen.Prev.getView().performClick();
    assertEquals("http://www.example.com", web.getUrl());
    screen.Next.getView().performClick();
    assertEquals("http://www.example.org", web.getUrl());
  }

  @Test
  public void backKeyGoesBackAndKeepsTheScreenOpen() {
    go("http://www.example.com");
    go("http://www.example.org");
    // Activity starts tracking the back key on ACTION_DOWN and calls onBackPressed only on the
    // tracked ACTION_UP, so both events are needed. Form then raises BackPressed, and because the
    // screen handles it, super.onBackPressed never runs and the activity stays open.
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertEquals("http://www.example.com", web.getUrl());
    assertFalse(screen.isFinishing());
  }

  @Test
  public void plusOpensNewtab() {
    screen.Addtab.getView().performClick();
    // The screen is opened by class name within this package; the slide animation shows that
    // OpenScreenAnimation was set to slidehorizontal.
    assertEquals(Newtab.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    assertEquals(android.R.anim.slide_in_left, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
    // Newtab declares nothing, so this only checks that the opened screen can be created and
    // started.
    Robolectric.buildActivity(Newtab.class).setup();
  }

  @Test
  public void favsOpensSitelist() {
    screen.Favs.getView().performClick();
    assertEquals(Sitelist.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    Robolectric.buildActivity(Sitelist.class).setup();
  }

  /**
   * A handler that throws shows the error in a dialog, whose button closes the screen.
   */
  @Test
  public void handlerErrorsAreShownInADialog() throws Throwable {
    // Rebinding Go$Click changes what the next click runs, since the handler is looked up in the
    // form environment at dispatch time.
    screen.addToFormEnvironment(symbol("Go$Click"), new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
        // Coercing "abc" to 'number fails in runtime.coerce, which raises a YailRuntimeError; its
        // type, "Bad arguments to Width", becomes the dialog title and its message names the
        // value.
        return runtime.setAndCoerceProperty$Ex(symbol("URLTextbox"), symbol("Width"), "abc", symbol("number"));
      }
    });
    screen.Go.getView().performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Bad arguments to Width", shadowOf(dialog).getTitle().toString());
    assertTrue(shadowOf(dialog).getMessage().toString().contains("abc"));
    screen.addToFormEnvironment(symbol("Go$Click"), new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        // An exception that is not a YailRuntimeError gets the generic "Runtime Error" title and
        // its own message as the dialog text.
        throw new IllegalStateException("no page");
      }
    });
    screen.Go.getView().performClick();
    dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(dialog).getTitle().toString());
    assertEquals("no page", shadowOf(dialog).getMessage().toString());
    assertEquals("End Application", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    // AlertDialog posts the button's click to the main looper, so the looper must idle before
    // RuntimeErrorAlert's listener can finish the activity.
    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void sendErrorReachesTheCompanionChannel() throws Throwable {
    screen.send$Mnerror.apply1("lost connection");
    // RetValManager logs each error under its class name as the tag, so the first log entry with
    // that tag carries the message that was sent.
    assertEquals("lost connection", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
  }

  /**
   * Each procedure reaches its method by selector; a wrong argument type is refused.
   */
  @Test
  public void formProceduresReachTheirMethods() throws Throwable {
    Symbol name = symbol("Home");
    // These fields are procedure objects that the companion applies; each one forwards to the form
    // method it names, after checking the argument types.
    screen.add$Mnto$Mnform$Mnenvironment.apply2(name, "page");
    assertEquals("page", screen.lookup$Mnin$Mnform$Mnenvironment.apply1(name));
    assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(name));
    assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("Away"), "none"));
    assertSame(screen.Go$Click, screen.lookup$Mnhandler.apply2("Go", "Click"));
    screen.add$Mnto$Mnevents.apply2(name, symbol("Click"));
    // events-to-register is a list of (component . event) pairs, and the pair just added is
    // expected at its head.
    Pair event = (Pair) ((Pair) screen.events$Mnto$Mnregister).getCar();
    assertSame(name, event.getCar());
    assertSame(symbol("Click"), event.getCdr());
    ((EditText) screen.URLTextbox.getView()).setText("http://www.example.net");
    // Applied directly, dispatchEvent runs Go$Click just as a click would, and returns TRUE
    // because the event was handled.
    assertEquals(Boolean.TRUE, screen.dispatchEvent.apply4(screen.Go, "Go", "Click", new Object[0]));
    assertEquals("http://www.example.net", web.getUrl());
    screen.process$Mnexception.apply1(new IllegalStateException("stopped"));
    assertEquals("stopped", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // The lookup procedure requires a Symbol, so a String is refused with a WrongType that names
    // the argument's position.
    WrongType refused = assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("Go"));
    assertTrue(refused.getMessage().contains("Argument #1"));
    // For dispatchEvent the event name must be a String, so a Symbol in the third place is
    // refused.
    refused = assertThrows(WrongType.class, () -> screen.dispatchEvent.apply4(screen.Go, "Go", symbol("Click"),
        new Object[0]));
    assertTrue(refused.getMessage().contains("Argument #3"));
  }

  @Test
  public void symbolAppendJoinsNames() throws Throwable {
    // The names are joined as text and interned again, so the result is the very Symbol that
    // "foobar" gives.
    assertSame(symbol("foobar"), browser.symbolAppend(new Object[] {symbol("foo"), symbol("bar")}));
    WrongType refused = assertThrows(WrongType.class, () -> browser.symbolAppend(new Object[] {"foo"}));
    assertTrue(refused.getMessage().contains("symbol->string"));
  }

  /**
   * A name no longer bound unregisters the event; a name bound to another object is not handled.
   */
  @Test
  public void dispatchEventRunsOnlyTheHandlerOfTheBoundComponent() {
    // The name Go is bound to screen.Go, not to the screen passed in as the component, so no
    // handler runs and false comes back.
    assertFalse(screen.dispatchEvent(screen, "Go", "Click", new Object[0]));
    // A fresh, empty environment leaves Go unbound, so dispatching unregisters Go's Click from
    // EventDispatcher and returns false.
    screen.form$Mnenvironment = Environment.make("browser");
    assertFalse(screen.dispatchEvent(screen.Go, "Go", "Click", new Object[0]));
    screen.addToFormEnvironment(symbol("Go"), screen.Go);
    screen.addToFormEnvironment(symbol("Go$Click"), screen.Go$Click);
    // Binding Go and its handler again does not register the event again, so the click reaches no
    // form and the page stays at its start URL.
    go("http://www.example.com");
    assertEquals("https://www.google.com", web.getUrl());
  }

  /**
   * With the companion's flag on, run() adds a new set of components to the current form at once.
   */
  @Test
  public void replRunAddsComponentsToTheCurrentForm() {
    // The runtime's lookups and bindings go to this form, so the new components are made inside
    // the launched screen and bound in its environment.
    runtime.$Stthis$Mnform$St = screen;
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      // This browser never becomes an activity; its run() only adds to the current form.
      browser added = new browser();
      added.run();
      ViewGroup row = (ViewGroup) bound("HorizontalArrangement2").getView();
      assertSame(screen.getView(), row.getParent());
      // A second row is made instead of the first being reused, and each name now resolves to the
      // new component.
      assertFalse(row == screen.HorizontalArrangement2.getView());
      TextView go = (TextView) bound("Go").getView();
      assertSame(go, row.getChildAt(4));
      assertEquals("Go!", go.getText().toString());
      assertEquals("Enter your Web Address...", ((EditText) bound("URLTextbox").getView()).getHint().toString());
      ((EditText) bound("URLTextbox").getView()).setText("http://www.example.com");
      go.performClick();
      assertEquals("http://www.example.com", ((WebView) bound("WebViewer1").getView()).getUrl());
      // The click on the new Go loads the address in the new WebViewer1, now bound under that
      // name, so the original WebView keeps its start page.
      assertEquals("https://www.google.com", web.getUrl());
    } finally {
      // The flag is static, so it is cleared here even when an assertion fails; otherwise later
      // code would still see the companion as driving the form.
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
  }
}
