/*
 * Hosts one fragment at a time in the activity's content area. It starts on Montant, and the two
 * menu items replace the current fragment with a new Montant or Soldes screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The start: shows the Montant screen; the options menu switches between Montant and Soldes.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After recreation the fragment manager restores the shown
        // fragment itself, so adding another here would be redundant.
        if (savedInstanceState == null) {
            show(new MontantFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The string resource ids also serve as item ids, which lets onOptionsItemSelected compare
        // getItemId with R.string.menu_montant.
        menu.add(Menu.NONE, R.string.menu_montant, Menu.NONE, R.string.menu_montant);
        menu.add(Menu.NONE, R.string.menu_soldes, Menu.NONE, R.string.menu_soldes);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item other than Montant shows Soldes. Each selection makes a new fragment, even
        // when the same screen is already shown.
        show(item.getItemId() == R.string.menu_montant ? new MontantFragment() : new SoldesGrilleFragment());
        return true;
    }

    private void show(Fragment fragment) {
        // The commit is asynchronous, so the new fragment appears once the main looper runs the
        // transaction.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
