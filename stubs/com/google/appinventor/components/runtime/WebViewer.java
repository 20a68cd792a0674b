// Stand-in for App Inventor's component runtime (no registry here serves it), written from this project's callers only.
package com.google.appinventor.components.runtime;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows web pages in Android's WebView, which keeps the pages it loaded to go back and forward.
 */
public class WebViewer extends AndroidViewComponent<WebView> {
  private boolean ignoreSslErrors;

  public WebViewer(Component container) {
    super(container, new WebView(container.getView().getContext()));
    view.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        if (ignoreSslErrors) {
          handler.proceed();
        } else {
          handler.cancel();
        }
      }
    });
  }

  /**
   * Loads the page that the viewer starts at.
   */
  public void HomeUrl(String url) {
    GoToUrl(url);
  }

  public void IgnoreSslErrors(boolean ignore) {
    ignoreSslErrors = ignore;
  }

  public void UsesLocation(boolean uses) {
    view.getSettings().setGeolocationEnabled(uses);
  }

  public void GoToUrl(String url) {
    view.loadUrl(url);
  }

  /**
   * Goes back one page, when there is one.
   */
  public void GoBack() {
    if (view.canGoBack()) {
      view.goBack();
    }
  }

  /**
   * Goes forward one page, when there is one.
   */
  public void GoForward() {
    if (view.canGoForward()) {
      view.goForward();
    }
  }
}
