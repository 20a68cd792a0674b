// Stand-in for App Inventor's component runtime (no registry here serves it), written from this project's callers only.
package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A screen: an Activity that shows its components one under another, declared by $define() when
 * it is created.
 */
public class Form extends Activity implements Component, HandlesEventDispatching {
  private static Form activeForm;
  private LinearLayout layout;
  private String aboutScreen = "";
  private String appName;
  private String sizing;
  private String openScreenAnimation = "default";
  private String closeScreenAnimation = "default";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activeForm = this;
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
  }

  @Override
  protected void onResume() {
    super.onResume();
    activeForm = this;
  }

  /**
   * The screen the user sees last came to the front.
   */
  public static Form getActiveForm() {
    return activeForm;
  }

  @Override
  public View getView() {
    return layout;
  }

  /**
   * Declares the screen's components; a screen of its own code overrides it.
   */
  public void $define() {}

  /**
   * A screen without handlers handles no event.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    return false;
  }

  /**
   * Runs the start-up that a component has once the screen is built; those here have none.
   */
  public void callInitialize(Object component) {}

  public void AboutScreen(String text) {
    aboutScreen = text;
  }

  public void AppName(String name) {
    appName = name;
  }

  public void Title(String title) {
    setTitle(title);
  }

  public void TitleVisible(boolean visible) {
    ActionBar bar = getActionBar();
    if (visible) {
      bar.show();
    } else {
      bar.hide();
    }
  }

  public void ScreenOrientation(String orientation) {
    switch (orientation) {
      case "sensor":
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        break;
      case "portrait":
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        break;
      case "landscape":
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        break;
      default:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
  }

  public void Sizing(String sizing) {
    this.sizing = sizing;
  }

  public void OpenScreenAnimation(String animation) {
    openScreenAnimation = animation;
  }

  public void CloseScreenAnimation(String animation) {
    closeScreenAnimation = animation;
  }

  /**
   * Starts the screen of that name, the activity class of that name in this screen's package.
   */
  public void openAnotherScreen(String screenName) {
    startActivity(new Intent().setClassName(this, getClass().getPackage().getName() + "." + screenName));
    animate(openScreenAnimation);
  }

  @Override
  public void finish() {
    super.finish();
    animate(closeScreenAnimation);
  }

  private void animate(String animation) {
    if (animation.equals("fade")) {
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    } else if (animation.equals("slidehorizontal")) {
      overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
  }

  /**
   * The back key raises BackPressed; with no handler to run, the screen closes.
   */
  @Override
  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // This stub adds only the About item, so every selection shows AboutScreen; App Inventor's
    // Form also adds an item that stops the application.
    menu.add("About this Application");
    return true;
  }

  /**
   * The menu's only item shows the AboutScreen text.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    new AlertDialog.Builder(this).setTitle(item.getTitle()).setMessage(aboutScreen).setPositiveButton("OK", null)
        .show();
    return true;
  }
}
