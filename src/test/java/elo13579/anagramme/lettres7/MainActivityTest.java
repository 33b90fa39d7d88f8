/*
 * Checks the home screen's navigation: its three buttons and the matching menu items each start
 * one game activity, About shows the version and its positive button starts a mail intent, and
 * Quitter finishes. Each test starts its own activity, and started intents are read from the
 * Robolectric shadow rather than launched.
 */
package elo13579.anagramme.lettres7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private String startedActivity(MainActivity home) {
        // Pops the oldest intent the activity started, so calling it right after each click pairs
        // that click with its target class.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsAndMenuOpenTheThreeGames() {
        MainActivity home = start();
        home.findViewById(R.id.lettres7).performClick();
        assertEquals(Anagramme7lettres.class.getName(), startedActivity(home));
        home.findViewById(R.id.alea).performClick();
        assertEquals(Alea.class.getName(), startedActivity(home));
        home.findViewById(R.id.conjugaison).performClick();
        assertEquals(Conjugaison.class.getName(), startedActivity(home));

        shadowOf(home).clickMenuItem(R.id.Lettres7);
        assertEquals(Anagramme7lettres.class.getName(), startedActivity(home));
        shadowOf(home).clickMenuItem(R.id.Alea);
        assertEquals(Alea.class.getName(), startedActivity(home));
        shadowOf(home).clickMenuItem(R.id.Conjugaison);
        assertEquals(Conjugaison.class.getName(), startedActivity(home));
    }

    @Test
    public void aboutShowsTheVersionAndMailsTheAuthor() {
        MainActivity home = start();
        shadowOf(home).clickMenuItem(R.id.Apropos);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) about.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("7Lettres v 1.0"));

        // Idling lets the dialog's button listener run before the intent is read; the intent is a
        // SENDTO with a mailto URI.
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getData().toString());
    }

    @Test
    public void quitterFinishes() {
        MainActivity home = start();
        // Quitter here finishes at once, with no confirmation dialog.
        shadowOf(home).clickMenuItem(R.id.Quitter);
        assertTrue(home.isFinishing());
    }
}
