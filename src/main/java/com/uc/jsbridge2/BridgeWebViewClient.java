/*
 * A WebViewClient that injects a script bridge into pages and adds image and load-more helpers.
 * onLoadResource injects the bridge script on the first resource load. It injects again, this time
 * also calling JsBridgeInjector.inject for the window id, when a .js or .css resource loads or
 * when a history snapshot shows the back/forward list has grown. onPageFinished runs the JsScripts
 * helpers and sets pageFinished. After that, image resources trigger the image-click script again.
 */
package com.uc.jsbridge2;

import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uc.image.message.JsBridgeInjector;

import java.lang.ref.WeakReference;

public final class BridgeWebViewClient extends WebViewClient {
    /**
     * Weak reference to the WebView passed at construction, so this client does not keep it
     * reachable.
     */
    public WeakReference<WebView> viewRef;
    /**
     * Set on the first onLoadResource, and nothing in this class clears it, so the first injection
     * runs once per client.
     */
    public boolean bridgeInjected;
    /**
     * Guards the second injection. Once it is true, onLoadResource only keeps the history snapshot
     * current.
     */
    public boolean bridgeLoaded;
    private int windowId;
    /**
     * The history snapshot whose size is compared against each fresh copy. For example, a stored
     * size of 2 and a new copy of 3 count as growth.
     */
    private WebBackForwardList lastBackForwardList;
    /**
     * Set by onPageFinished; it gates the image-click script for later image loads.
     */
    public boolean pageFinished = false;

    public BridgeWebViewClient(WebView view, int windowId) {
        super();
        this.windowId = windowId;
        this.viewRef = new WeakReference(view);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        WebBackForwardList backForwardList = null;
        try {
            // copyBackForwardList can throw. The throwable is swallowed, leaving the list null,
            // which skips every size comparison below.
            backForwardList = view.copyBackForwardList();
        } catch (Throwable ignored) {
        }

        // The first call seeds the baseline, so on that call the sizes are equal and the growth
        // check cannot pass.
        if (lastBackForwardList == null) {
            lastBackForwardList = backForwardList;
        }

        if (!this.bridgeInjected) {
            bridgeInjected = true;

            // The script defines ucapi.invoke. It stores success and fail callbacks under the
            // method name plus an incrementing random id, then calls UCShellJava.sdkInvoke, or
            // ucweb.startRequest when it exists. sdkCallback resolves callbacks by id, and
            // sdkEventFire runs listeners registered with ucapi.on. In frames, the script polls
            // for results every 50 ms and stops after 60 s.
            view.loadUrl("javascript:"
                    + new StringBuilder("(function(f){function h(b){b='BridgeLog:'+b;typeof console!='undefined'&&console.log(b);ucapi&&ucapi.debug&&alert(b)}function n(b,a,d){a={errCode:a,ext:d};b.fail&&b.fail.call(this,a)}function i(){return s===e.POLLING?!0:!1}function t(b,a,d,c){if(c)try{c=JSON.parse(decodeURIComponent(c))}catch(f){c=''}var b=i()?l:u,e=b[a];e!==void 0?(d===o.OK?e.success&&e.success.call(this,c):n(e,d,c),delete b[a]):h('no callback:'+a)}function v(){var b=(new Date).valueOf();if(m!==0&&b-m>z)l={},m=0,h('polling stop');else{var a;a:{b=l;for(a in b)if(b.hasOwnProperty(a)){a=!1;break a}a=!0}if(!a){a='';a=k?ucweb.startRequest(p,[w,'','',e.POLLING]):f[j][q](w,'','',e.POLLING);h('pollOnce:'+a);a:if(a!=='empty'){try{a=JSON.parse(a)}catch(d){break a}if(r.call(a)==='[object Array]')for(var c in a)if(a.hasOwnProperty(c)){var g=a[c];if(!(g.callbackId===void 0||g.status===void 0||g.result===void 0)){var b=g.callbackId,i=g.status,g=decodeURIComponent(g.result);t(e.POLLING,b,i,g)}}}setTimeout(v,A)}}}var j='UCShellJava',q='sdkInvoke',p='shell.jsdk.bridge',l={},u={},B=Math.floor(Math.random()*1E4),o={OK:0,ACCESS_DENY:1,INVALID_METHOD:2,INVALID_PARAM:3,UNKNOWN_ERROR:4},e={LOAD_URL:0,POLLING:1},k=!0;if(!window.ucweb||!window.ucweb.startRequest)k=!1;var s=e.LOAD_URL;self!=top||window.name=='uc_smartreader_iframe'?s=e.POLLING:k=!1;var w='__polling_result__',A=50,m=0,z=6E4;f.ucapi=f.ucapi||{};var r=Object.prototype.toString;if(!f[j]||r.call(f[j][q])!=='[object Function]')h('UCShellJava.sdkInvoke not exsit');else if(!k&&i())n(args,o.UNKNOWN_ERROR,'Not support iframe');else{f.ucapi.invoke=function(b,a){if(b){var d=b+B++,c={};if(a&&a.success)c.success=a.success,delete a.success;if(a&&a.fail)c.fail=a.fail,delete a.fail;(i()?l:u)[d]=c;c=a=a&&r.call(a)!=='[object String]'?JSON.stringify(a):'';h('invokeNative: '+b+':'+d+':'+c);if(k)i()?(ucweb.startRequest(p,[b,c,d,e.POLLING]),m=(new Date).valueOf(),v()):ucweb.startRequest(p,[b,c,d,e.LOAD_URL]);else f[j][q](b,c,d,e.LOAD_URL)}else n(a,o.INVALID_PARAM,'method is null')};f[j].sdkCallback=function(b,a,d){h('nativeCallback:'+b+':'+a+':'+d);t(e.LOAD_URL,b,a,d)};var x=function(){this.listener={}};x.prototype={constructor:this,addEvent:function(b,a){typeof b==='string'&&typeof a==='function'&&(typeof this.listener[b]==='undefined'?this.listener[b]=[a]:typeof this.listener[b][a]!=='undefined'&&this.listener[b].push(a));return this},fireEvent:function(b,a){if(b&&this.listener[b]){var d=this.listener[b],c;for(c in d)d.hasOwnProperty(c)&&d[c].call(this,a)}return this},removeEvent:function(b){b&&this.listener[b]&&delete this.listener[b];return this}};var y=new x;f.ucapi.on=function(b,a){y.addEvent(b,a)};f[j].sdkEventFire=function(b,a){h('nativeEventFire:'+b+':'+a);if(a)try{a=JSON.parse(a)}catch(d){}y.fireEvent(b,a)}}})(window);").toString()
            );
        }

        if (!this.bridgeLoaded) {
            String bridgeScript = "javascript:" + new StringBuilder("(function(f){function h(b){b='BridgeLog:'+b;typeof console!='undefined'&&console.log(b);ucapi&&ucapi.debug&&alert(b)}function n(b,a,d){a={errCode:a,ext:d};b.fail&&b.fail.call(this,a)}function i(){return s===e.POLLING?!0:!1}function t(b,a,d,c){if(c)try{c=JSON.parse(decodeURIComponent(c))}catch(f){c=''}var b=i()?l:u,e=b[a];e!==void 0?(d===o.OK?e.success&&e.success.call(this,c):n(e,d,c),delete b[a]):h('no callback:'+a)}function v(){var b=(new Date).valueOf();if(m!==0&&b-m>z)l={},m=0,h('polling stop');else{var a;a:{b=l;for(a in b)if(b.hasOwnProperty(a)){a=!1;break a}a=!0}if(!a){a='';a=k?ucweb.startRequest(p,[w,'','',e.POLLING]):f[j][q](w,'','',e.POLLING);h('pollOnce:'+a);a:if(a!=='empty'){try{a=JSON.parse(a)}catch(d){break a}if(r.call(a)==='[object Array]')for(var c in a)if(a.hasOwnProperty(c)){var g=a[c];if(!(g.callbackId===void 0||g.status===void 0||g.result===void 0)){var b=g.callbackId,i=g.status,g=decodeURIComponent(g.result);t(e.POLLING,b,i,g)}}}setTimeout(v,A)}}}var j='UCShellJava',q='sdkInvoke',p='shell.jsdk.bridge',l={},u={},B=Math.floor(Math.random()*1E4),o={OK:0,ACCESS_DENY:1,INVALID_METHOD:2,INVALID_PARAM:3,UNKNOWN_ERROR:4},e={LOAD_URL:0,POLLING:1},k=!0;if(!window.ucweb||!window.ucweb.startRequest)k=!1;var s=e.LOAD_URL;self!=top||window.name=='uc_smartreader_iframe'?s=e.POLLING:k=!1;var w='__polling_result__',A=50,m=0,z=6E4;f.ucapi=f.ucapi||{};var r=Object.prototype.toString;if(!f[j]||r.call(f[j][q])!=='[object Function]')h('UCShellJava.sdkInvoke not exsit');else if(!k&&i())n(args,o.UNKNOWN_ERROR,'Not support iframe');else{f.ucapi.invoke=function(b,a){if(b){var d=b+B++,c={};if(a&&a.success)c.success=a.success,delete a.success;if(a&&a.fail)c.fail=a.fail,delete a.fail;(i()?l:u)[d]=c;c=a=a&&r.call(a)!=='[object String]'?JSON.stringify(a):'';h('invokeNative: '+b+':'+d+':'+c);if(k)i()?(ucweb.startRequest(p,[b,c,d,e.POLLING]),m=(new Date).valueOf(),v()):ucweb.startRequest(p,[b,c,d,e.LOAD_URL]);else f[j][q](b,c,d,e.LOAD_URL)}else n(a,o.INVALID_PARAM,'method is null')};f[j].sdkCallback=function(b,a,d){h('nativeCallback:'+b+':'+a+':'+d);t(e.LOAD_URL,b,a,d)};var x=function(){this.listener={}};x.prototype={constructor:this,addEvent:function(b,a){typeof b==='string'&&typeof a==='function'&&(typeof this.listener[b]==='undefined'?this.listener[b]=[a]:typeof this.listener[b][a]!=='undefined'&&this.listener[b].push(a));return this},fireEvent:function(b,a){if(b&&this.listener[b]){var d=this.listener[b],c;for(c in d)d.hasOwnProperty(c)&&d[c].call(this,a)}return this},removeEvent:function(b){b&&this.listener[b]&&delete this.listener[b];return this}};var y=new x;f.ucapi.on=function(b,a){y.addEvent(b,a)};f[j].sdkEventFire=function(b,a){h('nativeEventFire:'+b+':'+a);if(a)try{a=JSON.parse(a)}catch(d){}y.fireEvent(b,a)}}})(window);").toString();
            // A .js or .css resource injects immediately, while any other resource waits for the
            // history check.
            if (!url.endsWith(".js") && !url.endsWith(".css")) {
                // re-inject only once the navigation has added a history entry
                if (backForwardList != null && this.lastBackForwardList != null && backForwardList.getSize() > this.lastBackForwardList.getSize()) {
                    this.lastBackForwardList = backForwardList;
                    this.bridgeLoaded = true;
                    view.loadUrl(bridgeScript);
                    JsBridgeInjector.inject(view, this.windowId);
                }
            } else {
                this.bridgeLoaded = true;
                view.loadUrl(bridgeScript);
                JsBridgeInjector.inject(view, this.windowId);
            }
        } else if (backForwardList != null && this.lastBackForwardList != null && backForwardList.getSize() != this.lastBackForwardList.getSize()) {
            this.lastBackForwardList = backForwardList;
        }

        // After the page finishes, any URL containing .jpg or .png in any case, such as
        // "a.PNG?x=1", reruns the click script for images loaded later.
        if (this.pageFinished && url != null && (url.toLowerCase().contains(".jpg") || url.toLowerCase().contains(".png"))) {
            view.loadUrl("javascript:" + JsScripts.getBimgClickScript());
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The three helper scripts are joined into one javascript: URL, so they run in a single
        // loadUrl in order: image click, image source, load more.
        String script = "javascript:" +
            new StringBuilder().append(JsScripts.getBimgClickScript()).append(JsScripts.getImageSourceScript()).append(JsScripts.getLoadMoreScript()).toString();
        view.loadUrl(script);
        this.pageFinished = true;
    }
}
