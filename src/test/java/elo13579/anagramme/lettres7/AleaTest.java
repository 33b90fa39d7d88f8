/*
 * Sets up the Alea screen tests and plays the player's gestures for them. Before each test it
 * resets the Alea static fields, which outlive an activity within one JVM, runs AsyncTask work
 * inline, and builds the activity through Robolectric. Every gesture helper ends by draining the
 * main looper, so the work that was posted and any dialogs are done before a test asserts.
 * Subclasses reach the activity through the alea field and use controller to destroy it and start
 * it again.
 */
package elo13579.anagramme.lettres7;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.PopupMenu;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

/** What the Alea screen tests share: the screen started from scratch, and the player's gestures. */
@RunWith(RobolectricTestRunner.class)
public abstract class AleaTest {

    ActivityController<Alea> controller;
    Alea alea;

    @Before
    public void ouvre() {
        // AsyncTask work runs on the calling thread, so it is finished by the time idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // These statics survive from one test to the next, so the reading flags and r_depart,
        // r_arret and x_arret are reset before each activity is built.
        Alea.lecture_dico_encours = false;
        Alea.lecture_dico_termine = false;
        Alea.r_depart = 0;
        Alea.r_arret = -1;
        Alea.x_arret = ' ';
        alea = start();
    }

    Alea start() {
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(Alea.class).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        // Runs every task queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static AlertDialog dialogue() {
        // This is the last dialog shown by any screen, so callers read it right after the gesture
        // that opened it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void clique(AlertDialog dialog, int bouton) {
        dialog.getButton(bouton).performClick();
        idle();
    }

    void bouton(int id) {
        alea.findViewById(id).performClick();
        idle();
    }

    /** Tirage, then the given item of its menu. */
    void tirage(int item) {
        bouton(R.id.boutonTirage);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    /** A typed draw of seven letters. */
    void saisie(String lettres) {
        tirage(R.id.motSaisie);
        AlertDialog saisie = dialogue();
        ((TextView) saisie.findViewById(R.id.saisiMOT)).setText(lettres);
        clique(saisie, DialogInterface.BUTTON_POSITIVE);
    }

    void touche(int tuile) {
        // A tile is pressed by a touch-down on the view whose id is id_imageview[tuile].
        alea.findViewById(alea.id_imageview[tuile]).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    /** Moves the word's letters from the draw row to the word row by two taps each. */
    void place(String mot) {
        for (char c : mot.toCharArray()) {
            // indexOf takes the first tile holding the letter, so for a word such as ZOO the
            // second O is found only if the first O no longer shows in CHOIX once it has been
            // placed.
            int tuile = String.valueOf(alea.CHOIX).indexOf(c);
            touche(tuile);
            touche(tuile);
        }
    }

    String placees() {
        // trim drops the blanks around the placed letters.
        return String.valueOf(alea.PLACE).trim();
    }

    /** The words that the draw makes, as listed in XListe. */
    List<String> mots() {
        List<String> mots = new ArrayList<>();
        for (String ligne : alea.XListe) {
            // Only lines indented by two spaces are words; count lines and "-> ... ok" lines are
            // skipped.
            if (ligne.startsWith("  ")) {
                mots.add(ligne.trim());
            }
        }
        return mots;
    }

    String texte(int id) {
        return ((TextView) alea.findViewById(id)).getText().toString();
    }
}
