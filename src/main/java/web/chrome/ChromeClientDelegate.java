/*
 * Implements the X5 chrome client interface as a pass-through: most callbacks check the public
 * delegate field and, if it is set, call the same method on it. The field is read at call time, so
 * a delegate set or cleared through setDelegate or by direct assignment takes effect on the next
 * callback. With no delegate, void callbacks do nothing and boolean callbacks return false. Two
 * methods never reach the delegate: b always returns null and onShowFileChooser always returns
 * false.
 */
package web.chrome;

import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.QuotaUpdater;

/**
 * Forwards every chrome client callback to an optional delegate.
 */
public class ChromeClientDelegate implements IX5WebChromeClient {

    /**
     * Public and mutable, so callers may assign it directly instead of using setDelegate; null is
     * a valid value.
     */
    public IX5WebChromeClient delegate;

    @Override
    public void A(IX5WebViewBase view) {

        if (delegate != null) {

            delegate.A(view);
        }
    }

    public IX5WebChromeClient getDelegate() {
        return delegate;
    }

    /**
     * Accepts null, which turns off forwarding for every method that checks the delegate until a
     * new one is set.
     */
    public void setDelegate(IX5WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(IX5WebViewBase view) {

        if (delegate != null) {

            delegate.a(view);
        }
    }

    /**
     * Returns null whether or not a delegate is set; the delegate's b is never called from here.
     */
    @Override
    public Bitmap b() {
        return null;
    }

    @Override
    public void c() {

        if (delegate != null) {

            delegate.c();
        }
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, QuotaUpdater quotaUpdater) {

        if (delegate != null) {

            delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override
    public void onReceivedIcon(IX5WebViewBase webView, Bitmap icon) {

        if (delegate != null) {

            delegate.onReceivedIcon(webView, icon);
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, QuotaUpdater quotaUpdater) {

        if (delegate != null) {

            delegate.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        }
    }

    /**
     * The delegate's answer is returned unchanged; without a delegate the result is false, and
     * resultMsg is neither used nor passed on.
     */
    @Override
    public boolean onCreateWindow(IX5WebViewBase webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        if (delegate != null) {

            return delegate.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
        }

        return false;
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {

        // The requested orientation is not passed on; the two-argument variant is used
        if (delegate != null) {

            // A delegate that handles only the three-argument overload therefore never hears from
            // this path; it must implement the two-argument one.
            delegate.onShowCustomView(view, callback);
        }
    }

    /**
     * Follows the same rule as the other boolean forwards: the delegate's result, or false when
     * none is set.
     */
    @Override
    public boolean i() {

        if (delegate != null) {

            return delegate.i();
        }

        return false;
    }

    @Override
    public void onReceivedTitle(IX5WebViewBase view, String title) {

        if (delegate != null) {

            delegate.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {

        if (delegate != null) {

            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onProgressChanged(IX5WebViewBase view, int newProgress) {

        if (delegate != null) {

            delegate.onProgressChanged(view, newProgress);
        }
    }

    /**
     * All four arguments go through untouched, including allowMultiple; with no delegate,
     * valueCallback is not invoked here.
     */
    @Override
    public void m(ValueCallback<Uri[]> valueCallback, String acceptType, String capture, boolean allowMultiple) {

        if (delegate != null) {

            delegate.m(valueCallback, acceptType, capture, allowMultiple);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(IX5WebViewBase webView, String s, boolean b) {

        if (delegate != null) {

            delegate.onReceivedTouchIconUrl(webView, s, b);
        }
    }

    /**
     * With no delegate, false is returned and jsPromptResult is left untouched, so nothing here
     * confirms or cancels the prompt.
     */
    @Override
    public boolean onJsPrompt(IX5WebViewBase webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {

        if (delegate != null) {

            return delegate.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        return false;
    }

    /**
     * Also reached from the orientation overload above, so both paths end in the delegate's
     * two-argument method.
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {

        if (delegate != null) {

            delegate.onShowCustomView(view, callback);
        }
    }

    /**
     * q and s share a signature and the same forwarding shape, but each calls only its matching
     * delegate method.
     */
    @Override
    public boolean q(IX5WebViewBase webView, String s, String s1, JsResult jsResult) {

        if (delegate != null) {

            return delegate.q(webView, s, s1, jsResult);
        }

        return false;
    }

    @Override
    public void r() {

        if (delegate != null) {

            delegate.r();
        }
    }

    @Override
    public boolean s(IX5WebViewBase webView, String s, String s1, JsResult jsResult) {

        if (delegate != null) {

            return delegate.s(webView, s, s1, jsResult);
        }

        return false;
    }

    /**
     * Without a delegate, the callback is never called from here.
     */
    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {

        if (delegate != null) {

            delegate.getVisitedHistory(valueCallback);
        }

    }



    @Override
    public void u() {

        if (delegate != null) {

            delegate.u();
        }
    }

    /**
     * Both callbacks are handed to the delegate together; neither is invoked here.
     */
    @Override
    public void v(ValueCallback<Location> callback, ValueCallback<Bundle> bundleCallback) {

        if (delegate != null) {

            delegate.v(callback, bundleCallback);
        }
    }

    // Not forwarded to the delegate
    @Override
    public boolean onShowFileChooser(IX5WebViewBase webView,
                                     ValueCallback<Uri[]> valueCallback,
                                     IX5WebChromeClient.FileChooserParams params) {

        return false;
    }

    /**
     * Works the same way as q and s: the delegate's boolean, or false when none is set.
     */
    @Override
    public boolean x(IX5WebViewBase webview, String url, String message, JsResult result) {

        if(delegate != null) {

            return delegate.x(webview, url, message, result);
        }

        return false;
    }

    /**
     * This three-argument form and the ConsoleMessage form below each forward only to their own
     * delegate overload; neither calls the other.
     */
    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {

        if(delegate != null) {

            delegate.onConsoleMessage(message, lineNumber, sourceId);
        }
    }

    /**
     * Returns the delegate's boolean, or false when no delegate is set.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if(delegate != null) {

            return delegate.onConsoleMessage(consoleMessage);
        }

        return false;
    }

}
