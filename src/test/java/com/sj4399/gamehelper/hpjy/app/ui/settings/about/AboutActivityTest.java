/*
 * Opens AboutActivity, fires the first clickable span in the privacy text and checks that the
 * intent it starts resolves to WebActivity, with the privacy page URL and its title as extras.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20: the privacy link of the about screen opens the privacy page on the web screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void thePrivacyLinkOpensThePrivacyPage() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Spanned text = (Spanned) activity.aboutMinePrivacyTv.getText();
        // This collects every ClickableSpan over the whole text, and the test treats the first one
        // as the privacy link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(activity.aboutMinePrivacyTv);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Resolving the intent through the package manager finds the handling activity whether the
        // intent names a class or only an action.
        assertEquals("com.sj4399.gamehelper.hpjy.app.ui.web.WebActivity",
                activity.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertEquals("http://helper.example/static/common/privacy.html", opened.getStringExtra("url"));
        assertEquals("隐私政策", opened.getStringExtra("title"));
    }
}
