package app.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.cniapp.cni.MainActivity

// Mode 0 drives MainActivity (progress bar, file chooser); any other mode only opens popups in a new WebView.
class MainWebChromeClient(@JvmField val host: Activity, val mode: Int): WebChromeClient() {
    /**
     * Creates a fresh WebView for a popup and passes it back through the WebViewTransport carried
     * in resultMsg; returning true tells the engine a window was supplied. A null view or
     * resultMsg throws at the non-null assertions.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        when(mode){
            0->{
                val newWebView = WebView(view!!.context).apply {
                    // In mode 0 the popup shares MainActivity's webViewClient, so host must be a
                    // MainActivity or this cast throws.
                    webViewClient = (host as MainActivity).webViewClient
                }
                val transport: WebView.WebViewTransport = resultMsg!!.obj as WebView.WebViewTransport
                transport.webView = newWebView
                // The transport's webView must be set before the message is sent, because sending
                // it is what delivers the new view to the engine.
                resultMsg.sendToTarget()
                return true
            }else->{
                val newWebView = WebView(view!!.context).apply {
                    // In any other mode the popup gets a RoutingWebViewClient built with 2 and
                    // this chrome client.
                    webViewClient = RoutingWebViewClient(2,this@MainWebChromeClient)
                }
                val transport: WebView.WebViewTransport = resultMsg!!.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
                return true
            }
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when(mode){
            0->{
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden; any other value shows it and sets it, e.g. 40 shows
                // the bar at 40.
                if(newProgress==100){
                    (host as MainActivity).getBinding().progressBar.visibility= View.GONE
                }
                else{
                    (host as MainActivity).getBinding().progressBar.visibility= View.VISIBLE
                    // Here host is already smart-cast to MainActivity by the cast on the line
                    // above.
                    host.getBinding().progressBar.progress = newProgress
                }
            }else->{
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri?>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        when(mode){
            0->{
                (host as MainActivity).filePathCallback = filePathCallback
                val i= Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type="image/*"
                // The result returns to host under fileChooserRequestCode; returning true commits
                // to completing filePathCallback later.
                host.startActivityForResult(Intent.createChooser(i,"Image Chooser"),host.fileChooserRequestCode)
                return true
            }else->{
                return super.onShowFileChooser(webView,filePathCallback,fileChooserParams)
            }
        }
    }

    override fun onCloseWindow(window: WebView?) {
        // Both modes defer to the default behavior.
        when(mode){
            0->{
                super.onCloseWindow(window)
            }
            else->{
                super.onCloseWindow(window)
            }
        }
    }

}
