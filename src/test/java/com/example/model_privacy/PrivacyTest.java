/*
 * Robolectric tests for the privacy consent dialog that PrivacyInit.init shows. Each test starts
 * from cleared SPUtils storage and a freshly set-up plain Activity, then reads the dialog back
 * through ShadowDialog.getLatestDialog. The tests check that back press leaves the dialog open,
 * that accepting stores consent before calling the listener and stops later dialogs, that
 * declining finishes the activity, and that the three text links open WebUrlActivity with the
 * policy address.
 */
package com.example.model_privacy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    Activity activity;

    @Before
    public void setUp() {
        // SPUtils is initialised with the application first, so clearing it then drops any consent
        // stored by an earlier test.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        // The decline test expects this activity to be finished, and the link test reads the
        // intents it starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    Dialog show(DialogPrivacy.BSureListener listener) {
        new PrivacyInit().init(listener);
        // The dialog is fetched as the most recent one Robolectric recorded.
        return ShadowDialog.getLatestDialog();
    }

    ClickableSpan[] links(Dialog dialog) {
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tvContent)).getText();
        assertTrue(text.toString().contains("model_privacy"));
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void gateShowsUntilAcceptedAndOnlyButtonsClose() {
        Dialog dialog = show(null);
        assertEquals(3, links(dialog).length);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvSure).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrivacyInit.hasPrivacy());
        boolean[] called = {false};
        // With consent stored, a second init must show no new dialog, so the latest dialog is
        // still the first one, and the listener is not called.
        assertSame(dialog, show(() -> called[0] = true));
        assertFalse(called[0]);
    }

    @Test
    public void acceptCallsListenerAfterStoringAndClosing() {
        boolean[] seen = {false};
        // The listener records whether consent was already stored and the dialog already closed at
        // the moment it runs.
        Dialog dialog = show(() -> seen[0] = PrivacyInit.hasPrivacy() && !ShadowDialog.getLatestDialog().isShowing());
        dialog.findViewById(R.id.tvSure).performClick();
        assertTrue(seen[0]);
    }

    @Test
    public void declineFinishesEveryActivityWithoutConsent() {
        Dialog dialog = show(null);
        dialog.findViewById(R.id.tvClose).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(PrivacyInit.hasPrivacy());
    }

    @Test
    public void linksOpenThePolicyPage() {
        PrivacyConf.privacyUrl = "https://example.test/p";
        // The third link is expected to add the #sdk fragment to the same address.
        String[] urls = {PrivacyConf.privacyUrl, PrivacyConf.privacyUrl, PrivacyConf.privacyUrl + "#sdk"};
        ClickableSpan[] links = links(show(null));
        Intent intent = null;
        for (int i = 0; i < 3; i++) {
            links[i].onClick(null);
            intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebUrlActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra("url"));
        }
        // The last intent, carrying the #sdk address, is replayed to WebUrlActivity, whose content
        // view holds the WebView as child 0.
        ViewGroup content = Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get().findViewById(android.R.id.content);
        assertEquals(urls[2], shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
