/*
 * Drives the verb conjugation screen under Robolectric by typing into its fields, clicking its
 * buttons and menu, and sliding a finger over it, then reads the views and dialogs back as text.
 * The @Before method builds a fresh activity for each test. Every input helper idles the main
 * looper, so queued UI work has run before anything is read. The last three tests also call the
 * static verb lookup, the conjugation method and the activity's definition search directly.
 */
package elo13579.anagramme.lettres7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConjugaisonTest {

    /**
     * Rebuilt before each test, so no typed text, chosen tense or open dialog carries over from
     * another test.
     */
    private Conjugaison ecran;

    @Before
    public void ouvre() {
        ecran = Robolectric.buildActivity(Conjugaison.class).setup().get();
        // Runs what creation posted to the main looper, so the first step sees a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replacing the text fires the field's change listeners, and idling afterwards runs whatever
     * they posted, so the list, the button and the conjugation already match the new text.
     */
    private void tape(int champ, String texte) {
        ((TextView) ecran.findViewById(champ)).setText(texte);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String texte(int id) {
        return ((TextView) ecran.findViewById(id)).getText().toString();
    }

    /** A finger on the window, from the middle of the view, moved by dy, then lifted. */
    private void doigt(View vue, int dy) {
        int[] place = new int[2];
        // The decor view works in window coordinates, so the touch lands on the view wherever it
        // sits in the layout: for a 400×100 view at (0, 300), the touch starts at (200, 350).
        vue.getLocationInWindow(place);
        float x = place[0] + vue.getWidth() / 2f, y = place[1] + vue.getHeight() / 2f;
        // Sending the events to the decor view lets normal hit-testing route them, so a scrolling
        // parent can take over a drag that started on its child.
        View fenetre = ecran.getWindow().getDecorView();
        fenetre.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // With dy of 0 no move is sent and the gesture is a plain tap; otherwise ten moves at 100
        // ms steps split the distance, e.g. with dy of -200 the third move is 60 px above the
        // start.
        for (int pas = 1; pas <= 10 && dy != 0; pas++)
            fenetre.dispatchTouchEvent(MotionEvent.obtain(0, pas * 100, MotionEvent.ACTION_MOVE, x, y + dy * pas / 10f, 0));
        fenetre.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets a second of looper time pass, so click handling and any scroll after the lift
        // finish before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String message() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w400dp-h740dp-xhdpi")
    public void leDebutDunVerbeListeSesInfinitifsEtLeChoixLeConjugue() {
        // "FI" is a prefix of just one infinitive, and each list entry keeps its trailing newline.
        tape(R.id.editVerbes, "FI");
        ListView liste = ecran.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, liste.getVisibility());
        assertEquals(1, liste.getAdapter().getCount());
        assertEquals("FINIR\n", liste.getAdapter().getItem(0));
        // Widening the prefix to "F" gives two rows in search order, FALLOIR then FINIR, so the
        // tap on child 1 picks FINIR.
        tape(R.id.editVerbes, "F");
        assertEquals(2, liste.getAdapter().getCount());
        doigt(liste.getChildAt(1), 0);
        assertEquals("FINIR", texte(R.id.editVerbes));
        // The header gives the verb and, in parentheses, the verb it is conjugated like; the text
        // doubles as the failure message.
        assertTrue(texte(R.id.textView1), texte(R.id.textView1).startsWith("FINIR (FINIR)\n--- présent\nje FINIS \n"));
        // the conjugation scrolls under the finger
        View defile = (View) ecran.findViewById(R.id.textView1).getParent();
        doigt(defile, -200);
        assertTrue(defile.getScrollY() > 0);
        // a character other than A-Z changes nothing
        tape(R.id.editVerbes, "FINIR1");
        assertEquals(View.VISIBLE, ecran.findViewById(R.id.textView1).getVisibility());
        assertEquals("FINIR\n", liste.getAdapter().getItem(0));
    }

    @Test
    public void conjuguerDonneUnTempsOuTousAvecLesParticipes() {
        // The tense is chosen before typing; the Conjuguer click writes one line per person, each
        // form followed by a space.
        ecran.findViewById(R.id.radioButtonFutur).performClick();
        tape(R.id.editVerbes, "CHANTER");
        ecran.findViewById(R.id.buttonConjuguer).performClick();
        assertEquals("CHANTER (AIMER)\n--- futur\nje CHANTERAI \ntu CHANTERAS \nil CHANTERA \nns CHANTERONS \nvs CHANTEREZ \nils CHANTERONT \n",
                texte(R.id.textView1));
        assertEquals("CHANTER v. intr. Émettre des sons musicaux.", texte(R.id.def0).trim());

        // With every tense selected, a pronominal verb gets its pronoun before each form, and the
        // text ends with the present and past participles.
        ecran.findViewById(R.id.radioButtonTousLestemps).performClick();
        tape(R.id.editVerbes, "EVANOUIR");
        ecran.findViewById(R.id.buttonConjuguer).performClick();
        String tout = texte(R.id.textView1);
        assertTrue(tout, tout.contains("je m' EVANOUIS \n"));
        assertTrue(tout, tout.contains("--- subjonctif imparfait\n"));
        assertTrue(tout, tout.endsWith("--- participe\nEVANOUISSANT \nEVANOUI \n"));

        // A defective or impersonal verb gets a single list of its existing forms, each indented
        // by two spaces, with no tense headings.
        tape(R.id.editVerbes, "FALLOIR");
        ecran.findViewById(R.id.buttonConjuguer).performClick();
        assertEquals("FALLOIR verbe défectif ou impersonnel\n  FAUT\n  FALLAIT\n  FALLUT\n  FAUDRA\n  FAUDRAIT\n  FAILLE\n  FALLU\n",
                texte(R.id.textView1));
        // a field emptied, or ending on another character, hides Conjuguer
        for (String champ : new String[] {"", "FALLOIRÉ"}) {
            // FALLOIR is typed first so that Conjuguer is visible; the check then proves the
            // second text hid it, and the case string serves as the failure message.
            tape(R.id.editVerbes, "FALLOIR");
            tape(R.id.editVerbes, champ);
            assertEquals(champ, View.INVISIBLE, ecran.findViewById(R.id.buttonConjuguer).getVisibility());
        }
    }

    @Test
    public void uneFormeConjugueeDonneSonInfinitifEtSesTemps() {
        // Typing a conjugated form fills the verb field with its infinitive and shows Conjuguer;
        // after the click, defConjugaison names each tense that holds the form.
        ecran.findViewById(R.id.radioButtonTousLestemps).performClick();
        tape(R.id.editConjugaison, "CHANTONS");
        assertEquals("CHANTER", texte(R.id.editVerbes));
        assertEquals(View.VISIBLE, ecran.findViewById(R.id.buttonConjuguer).getVisibility());
        ecran.findViewById(R.id.buttonConjuguer).performClick();
        assertEquals("--- présent", texte(R.id.defConjugaison));

        tape(R.id.editConjugaison, "FINISSIONS");
        assertEquals("FINIR", texte(R.id.editVerbes));
        ecran.findViewById(R.id.buttonConjuguer).performClick();
        // FINISSIONS fits three tenses, whose names are joined by " / ".
        assertEquals("--- imparfait / --- subjonctif / --- subjonctif imparfait", texte(R.id.defConjugaison));
        assertTrue(texte(R.id.def0), texte(R.id.def0).contains("FINIR v. tr. Mener à son terme."));
    }

    @Test
    public void razAideAProposEtSortie() {
        // AIMER is conjugated first, so the reset on button2 has text to clear.
        tape(R.id.editVerbes, "AIMER");
        ecran.findViewById(R.id.buttonConjuguer).performClick();
        ecran.findViewById(R.id.button2).performClick();
        assertEquals("", texte(R.id.editVerbes));
        assertEquals("", texte(R.id.textView1));
        assertEquals(View.INVISIBLE, ecran.findViewById(R.id.buttonConjuguer).getVisibility());

        shadowOf(ecran).clickMenuItem(R.id.AideConjug);
        assertTrue(message().startsWith("Conjugaison : tapez le début"));
        shadowOf(ecran).clickMenuItem(R.id.Apropos);
        assertTrue(message().startsWith("Conjugaison v 1.0\n"));

        // The back key asks for confirmation instead of closing, and the negative button leaves
        // the activity running.
        ecran.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Etes vous sûr de vouloir quitter ?", message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog button listeners reach the app through the main looper, so idling runs them
        // before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ecran.isFinishing());
        // Quitter in the menu raises a confirmation too, and its positive button finishes the
        // activity.
        shadowOf(ecran).clickMenuItem(R.id.Quitter);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ecran.isFinishing());
    }

    @Test
    public void chercheVerbeParDichotomie() {
        // Results keep the list order and the trailing newline: a full name returns just itself,
        // an unknown prefix returns an empty list, and the empty prefix returns 12 entries.
        assertEquals(Arrays.asList("FALLOIR\n", "FINIR\n"), Verbes.chercheVerbe("F"));
        assertEquals(Arrays.asList("MARINER\n"), Verbes.chercheVerbe("MARINER"));
        assertTrue(Verbes.chercheVerbe("ZZ").isEmpty());
        assertEquals(12, Verbes.chercheVerbe("").size());
    }

    @Test
    public void conjugaison2RemplaceLaRacine() {
        String tartiner = Verbes.conjugaison2("TARTINER", RuntimeEnvironment.getApplication());
        String[] lignes = tartiner.split("\n");
        assertEquals("TARTINER (AIMER)", lignes[0]);
        assertEquals("TARTINE ", lignes[1]);
        assertEquals("TARTINE ou TARTINEE ", lignes[44]);
        // an invariable participle keeps one form
        assertEquals("EVANOUI ", Verbes.conjugaison2("EVANOUIR", RuntimeEnvironment.getApplication()).split("\n")[44]);
        // the second model adds its forms where they differ
        String[] payer = Verbes.conjugaison2("PAYER", RuntimeEnvironment.getApplication()).split("\n");
        // PAYE comes from the first model and PAIE follows " / " from the second; PAYONS is the
        // same in both and stays single.
        assertEquals("PAYE  / PAIE ", payer[1]);
        assertEquals("PAYONS ", payer[4]);
        // two forms, and a second model with one: its form is added once
        assertEquals("BALAIE ou BALAYE  / BALAYE ", Verbes.conjugaison2("BALAYER", RuntimeEnvironment.getApplication()).split("\n")[1]);
        // A word not recognised as a verb yields just "?".
        assertEquals("?", Verbes.conjugaison2("CHANTEUR", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void laDefinitionPasseParLesTerminaisonsVerbales() {
        // A conjugated form leads to its infinitive, and the result starts with that infinitive
        // followed by its entry; AIMONS gives only the reference "v. AIMER".
        assertEquals("CHANTER CHANTER v. intr. Émettre des sons musicaux.", ecran.chercheDefinitions("CHANTEZ").trim());
        assertTrue(ecran.chercheDefinitions("FINISSONS").contains("FINIR v. tr."));
        assertEquals("v. AIMER", ecran.chercheDefinitions("AIMONS").trim());
    }
}
