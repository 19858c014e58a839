package com.lu.ashionweather.drawer;

import android.app.Dialog;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The sidebar's exit: the exit dialog (no ad while ads are off for a new user) floats centred over the dimmed screen,
 * cancel keeps the app, exit closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ExitDialogTest {

    private final AppHost host;

    public ExitDialogTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theSidebarsExitAsksFirstCancelStaysExitCloses() throws InterruptedException {
        MainActivity main = (MainActivity) host.next(FirstCity.beijing(host));

        AppHost.placeWindowsBySize();
        Dialog exit = openExitDialog(main);
        List<String> texts = AppHost.texts(exit.getWindow().getDecorView());
        assertEquals(List.of("确定要退出吗？", "取消", "退出"), texts);
        assertEquals(View.GONE, exit.findViewById(R.id.rlv_ad).getVisibility());
        // the dialog floats centred over the dimmed screen, as high as its card
        AppHost.assertFloatsCentred(exit);

        AppHost.tap(exit.findViewById(R.id.tv_cancel));
        AppHost.idle(Duration.ofMillis(500));
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        exit = openExitDialog(main);
        AppHost.tap(exit.findViewById(R.id.tv_exit_app));
        AppHost.idle(Duration.ofMillis(500));
        assertTrue(main.isFinishing());
    }

    /** The sidebar's last row is the exit. */
    private static Dialog openExitDialog(MainActivity main) throws InterruptedException {
        AppHost.tap(Sidebar.open(main).findViewById(R.id.exit_text));
        AppHost.idle(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
