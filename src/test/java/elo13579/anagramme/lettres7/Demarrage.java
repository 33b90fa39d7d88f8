/*
 * Runs either from main or under JUnit: main runs the class's test through JUnitCore, prints each
 * failure's stack trace, and exits with 0 on success or 1 otherwise. The test asserts nothing, so
 * it fails only if building the activity or reading its views throws.
 */
package elo13579.anagramme.lettres7;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** Starts the app's home screen on Robolectric, its host, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Demarrage {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Demarrage.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void ecranAccueil() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Écran : " + home.getTitle());
        for (int id : new int[] {R.id.lettres7, R.id.alea, R.id.conjugaison}) {
            System.out.println("  [" + ((Button) home.findViewById(id)).getText() + "]");
        }
        // onCreateOptionsMenu fills a RoboMenu built for the activity, whose item titles are then
        // printed in order.
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  menu : " + menu.getItem(i).getTitle());
        }
    }
}
