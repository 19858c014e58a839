/*
 * Builds its view tree in code: a vertical layout with a row of two test buttons on top and an
 * InfoFlowWebView below that loads url. Each tap of the first button appends another web view and
 * repoints the webView field at it. The second button flips night mode through setNightMode, which
 * touches only the web view that field currently holds. The nightMode field seeds each new web
 * view, and onDestroyView removes and destroys every web view child before the base class tears
 * down.
 */
package com.lu.news.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.uc.application.infoflow.model.network.api.InfoFlowWebView;
import com.uc.application.infoflow.model.network.api.InfoFlowWebViewClient;

public class WebViewFragment extends AbsFragment{

    public String url;
    public LinearLayout layout;
    /**
     * Holds only the most recently added web view; earlier ones stay in the layout and are reached
     * again only by the child scan in onDestroyView.
     */
    public InfoFlowWebView webView;
    /**
     * Seeds each web view created by addWebView and is updated by setNightMode, so a web view
     * added after a toggle starts in the current mode.
     */
    private boolean nightMode = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        // Buttons are added first so that, in the vertical layout, they sit above the web view.
        addTestViews();

        addWebView();

        return layout;
    }

    public void addTestViews(){
        LinearLayout buttonLayout = new LinearLayout(getActivity());
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(buttonLayout);

        // Converts 40 dp to pixels, e.g. a density of 2.0 gives 80 px.
        int height = (int) (40*getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        // Both buttons share this params object with weight 1, so they split the row's width
        // equally.
        buttonParams.weight = 1;

        Button button = new Button(getActivity());
        button.setText("Test adding webview");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWebView();

            }
        });

        buttonLayout.addView(button,buttonParams);

        final Button buttonNight = new Button(getActivity());
        // The tag holds the current night state. It starts true to match the initial nightMode
        // used in addWebView.
        buttonNight.setTag(true);
        buttonNight.setText("Test night/day");
        buttonNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNightMode = (boolean) buttonNight.getTag();
                setNightMode(!isNightMode);
                buttonNight.setTag(!isNightMode);
            }
        });
        buttonLayout.addView(buttonNight,buttonParams);
    }
    public void addWebView(){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 makes every added web view share the height left under the button row equally,
        // e.g. two web views get half each.
        layoutParams.weight = 1;
        webView = new InfoFlowWebView(getActivity());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new InfoFlowWebViewClient());
        webView.setNightMode(nightMode, true);
        webView.setNoImage(true);
        webView.setBackgroundColor(Color.parseColor("#373839"));
        webView.loadUrl(url, true);
        layout.addView(webView,layoutParams);
    }

    /**
     * Dereferences webView, so addWebView must have run first.
     */
    public void setNightMode(boolean nightMode){
        this.nightMode = nightMode;
        webView.switchNightMode(nightMode);
    }

    @Override
    public void onDestroyView() {
        // Walks backwards so that removing a child does not shift the indexes still to be visited;
        // the button row is left in place.
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View child = layout.getChildAt(i);
            if (child instanceof InfoFlowWebView) {
                layout.removeView(child);
                ((InfoFlowWebView) child).destroy();
            }
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // The view tree comes from onCreateView, not from a layout resource.
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadVisibleData() {

    }

}
