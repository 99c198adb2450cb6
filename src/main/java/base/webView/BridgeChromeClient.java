package base.webView;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * The app's WebChromeClient for the JS bridge pages: the page's console output goes to the log
 * under "BridgeChromeClient", so bridge messages and script errors can be followed. Subclasses
 * override onProgressChanged to show loading progress.
 */
public class BridgeChromeClient extends WebChromeClient {

    private static final String TAG = "BridgeChromeClient";

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Log.d(TAG, message.messageLevel() + " " + message.sourceId() + ":" + message.lineNumber()
                + " " + message.message());
        return true;
    }
}
