package com.mitedex.mitedex;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: start a screen as the app does, find its tabs, and type, pick and
 * tap as a user would. Each step lets the main looper run, so layouts, spinner callbacks and
 * fragment transactions happen in between.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    static <T extends FragmentActivity> T open(Class<T> type) {
        T activity = Robolectric.setupActivity(type);
        settle();
        return activity;
    }

    static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The view of the shown fragment of this class. */
    static View tab(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Picks the spinner entry that reads as the label. */
    static void pick(View root, int spinnerId, String label) {
        Spinner spinner = root.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    static double number(View root, int id) {
        return Double.parseDouble(text(root, id));
    }

    /** Log-log interpolation at x between two chart points, as the screens read their charts. */
    static double loglog(double x, double x1, double y1, double x2, double y2) {
        return Math.exp(Math.log(y1) + (Math.log(x) - Math.log(x1)) * (Math.log(y2) - Math.log(y1))
                / (Math.log(x2) - Math.log(x1)));
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
