/*
 * Starts MainActivity under Robolectric, then checks which fragment fills the content view at
 * startup and after the Montant menu item is chosen.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheMontantScreenAndTheMenuShowsItAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the pending fragment commit; before that, findFragmentById
        // would not yet see it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof MontantFragment);

        // clickMenuItem returns true because onOptionsItemSelected always consumes the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.string.menu_montant));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment again = activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(again instanceof MontantFragment);
        // Choosing Montant again replaces the fragment with a new instance.
        assertNotSame(shown, again);
    }
}
