/*
 * Robolectric tests of Ultil's static helpers on a plain Activity. Shadows capture the started
 * intents and toasts, each text icon id is resolved as a drawable, and every listed filter type is
 * built through GPUImageFilterTools.
 */
package com.zentelin.cameraiphone.ultils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zentelin.cameraiphone.models.FilterObject;
import com.zentelin.cameraiphone.models.ShapeObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

@RunWith(RobolectricTestRunner.class)
public class UltilTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void helpersStartTheirIntentsAndToasts() {
        Ultil.shareTextFunction("Look", activity);
        // The share helper starts a wrapper intent, and the text intent is read back from its
        // EXTRA_INTENT extra, as a chooser carries it.
        Intent text = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertEquals("Look", text.getStringExtra(Intent.EXTRA_TEXT));

        Ultil.sendFeedbackToEmail(activity);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:feedback@example.com"), mail.getData());

        // A null message must still show a toast, with the text "null" and the long duration.
        Ultil.showToastLong(null, activity);
        assertEquals("null", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void prepareTextGivesItsFourIcons() {
        assertEquals(4, Ultil.prepareText().size());
        for (ShapeObject icon : Ultil.prepareText()) {
            // getDrawable throws on an id that names no drawable, so the loop fails on the first
            // bad icon id.
            assertNotNull(activity.getDrawable(icon.getShapeDrawable()));
        }
    }

    /** Each filter entry builds; blends carry their image, and no two looks of the I_ kind are alike. */
    @Test
    public void everyListedFilterBuilds() {
        Set<String> looks = new HashSet<>();
        Set<Object> types = new HashSet<>();
        for (FilterObject entry : Ultil.prepareFilter()) {
            GPUImageFilter filter = GPUImageFilterTools.createFilterForType(activity, entry.getFilter());
            // A BLEND_ entry that builds anything other than a GPUImageTwoInputFilter throws
            // ClassCastException here.
            if (entry.getFilter().name().startsWith("BLEND_")) {
                assertNotNull(((GPUImageTwoInputFilter) filter).getBitmap());
            }
            if (entry.getFilter().name().startsWith("I_")) {
                types.add(entry.getFilter());
                StringBuilder look = new StringBuilder();
                // The look is the group's filter class names in order, so two groups with the same
                // classes but different settings count as alike.
                for (GPUImageFilter part : ((GPUImageFilterGroup) filter).getFilters()) {
                    look.append(part.getClass().getSimpleName()).append(' ');
                }
                looks.add(look.toString());
            }
        }
        // types is a set, so repeated entries of one type count once. Equal sizes hold only if
        // each distinct I_ type yields a distinct look.
        assertEquals(types.size(), looks.size());
    }
}
