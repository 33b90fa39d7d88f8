/*
 * Exercises the Anagramme7lettres game under Robolectric: rows of seven or eight tiles drawn from
 * lists, each row's box checking the word laid on that row, swapping or shifting tiles by drag,
 * joker mode, help, giving up, resuming, and looking up definitions. It has its own helpers rather
 * than AleaTest's and resets the static flags partie_commence and AuSecours before each test. Game
 * state is read straight from statics: tirage8 holds the letters row by row, Str_tirage the draw,
 * TabStr the draw's words after their count, and LETTRE7 the loaded lists with their section
 * bounds.
 */
package elo13579.anagramme.lettres7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Anagramme7lettresTest {

    private ActivityController<Anagramme7lettres> controller;
    private Anagramme7lettres jeu;

    @Before
    public void ouvre() {
        Anagramme7lettres.partie_commence = false;
        Anagramme7lettres.AuSecours = false;
        jeu = start();
    }

    private Anagramme7lettres start() {
        controller = Robolectric.buildActivity(Anagramme7lettres.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void clique(AlertDialog dialog, int bouton) {
        dialog.getButton(bouton).performClick();
        idle();
    }

    private View tuile(int ligne, int colonne) {
        // A tile's id is its row's first id plus the column, so the ids within a row are
        // consecutive.
        return jeu.findViewById(jeu.id_imageview[ligne] + colonne);
    }

    private static String ligne(int ligne, int longueur) {
        // The first longueur letters of the row, as held in tirage8.
        return new String(Anagramme7lettres.tirage8[ligne], 0, longueur);
    }

    /** The words of the current draw, in list order. */
    private static List<String> mots() {
        // TabStr[1] holds the number of words, and the words follow from index 2.
        return Arrays.asList(Anagramme7lettres.TabStr).subList(2, 2 + Integer.parseInt(Anagramme7lettres.TabStr[1]));
    }

    private void glisse(int ligne, int de, int vers) {
        View source = tuile(ligne, de);
        // The touch-down starts the drag, the drop lands on the target with the source view as its
        // local state, and ACTION_DRAG_ENDED on the source closes it as a real drag would.
        source.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tuile(ligne, vers).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(source).build());
        source.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).setLocalState(source).build());
        idle();
    }

    /** Lays the word out on the row and ticks its box, as a player who moved the tiles would. */
    private void propose(int ligne, String mot) {
        // The letters are written straight into the row array, then the box click runs the check
        // on them.
        mot.getChars(0, mot.length(), Anagramme7lettres.tirage8[ligne], 0);
        jeu.findViewById(jeu.id_box[ligne]).performClick();
        idle();
    }

    /** No row below the draw shows its box, up to the layout's tenth row. */
    private void lignesEnTropCachees() {
        // Rows from tirage_nb up to 9 must keep their boxes hidden, so id_box must hold at least
        // 10 entries.
        for (int i = Anagramme7lettres.tirage_nb; i < 10; i++)
            assertEquals("Box" + i, View.INVISIBLE, jeu.findViewById(jeu.id_box[i]).getVisibility());
    }

    @Test
    public void chaqueModeDonneUnTirageDeSaListe() {
        // The default seven-letter mode draws from a list of two entries.
        assertTrue(Arrays.asList("AEGNORS", "AEINRST").contains(Anagramme7lettres.Str_tirage));
        // at opening, the only toast is the notice of a draw with an ODS9 word
        assertEquals(ShadowToast.showedToast("Avec mot(s) ODS9") ? 1 : 0, ShadowToast.shownToastCount());
        lignesEnTropCachees();
        // radioButton6 is the joker mode, whose draw ends with "?".
        jeu.findViewById(R.id.radioButton6).performClick();
        idle();
        lignesEnTropCachees();
        assertTrue(Anagramme7lettres.Str_tirage, Anagramme7lettres.Str_tirage.endsWith("?"));
        shadowOf(jeu).clickMenuItem(R.id.Option7plus1);
        idle();
        // Option7plus1 gives 8 rows, and the extra row's label text08 starts with "+".
        assertEquals(8, jeu.nbl);
        lignesEnTropCachees();
        assertTrue(((TextView) jeu.findViewById(R.id.text08)).getText().toString().startsWith("+"));
        shadowOf(jeu).clickMenuItem(R.id.Option8);
        idle();
        // Option8 draws eight letters from its own two-entry list.
        assertTrue(Arrays.asList("AEINRSTT", "AEINORST").contains(Anagramme7lettres.Str_tirage));
        lignesEnTropCachees();
        jeu.findViewById(R.id.radioButton17).performClick();
        idle();
        // radioButton17 and Option1_8 pick draws by their first word, seven and eight letters
        // long.
        assertTrue(Arrays.asList("JOURNAL", "MACHINE", "ORTOLAN").contains(mots().get(0)));
        lignesEnTropCachees();
        shadowOf(jeu).clickMenuItem(R.id.Option1_8);
        idle();
        assertTrue(Arrays.asList("ELEPHANT", "ORATOIRE").contains(mots().get(0)));
        lignesEnTropCachees();

        // a game in progress: the mode change asks first, and Oui shows the answers then draws
        glisse(0, 0, 1);
        shadowOf(jeu).clickMenuItem(R.id.Option7);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Abandon du tirage en cours ?", message(question));
        clique(question, DialogInterface.BUTTON_POSITIVE);
        // Oui first shows the answer dialog, then the mode goes back to 7 rows with a new
        // seven-letter draw.
        assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("le mot cherché était"));
        assertEquals(7, jeu.nbl);
        assertTrue(Arrays.asList("AEGNORS", "AEINRST").contains(Anagramme7lettres.Str_tirage));
    }

    @Test
    public void lesTuilesSechangentOuSeDecalent() {
        String avant = ligne(0, 7);
        glisse(0, 0, 3);
        // The default drop swaps the two tiles, so ABCDEFG dropped from 0 onto 3 becomes DBCAEFG;
        // the first move also marks the game as begun.
        assertEquals("" + avant.charAt(3) + avant.substring(1, 3) + avant.charAt(0) + avant.substring(4), ligne(0, 7));
        assertTrue(Anagramme7lettres.partie_commence);

        // The shift mode is saved as DECALAGE; the same drop now moves tile 0 to column 3 and
        // slides the others left, so ABCDEFG becomes BCDAEFG.
        jeu.findViewById(R.id.radioButtonDecale).performClick();
        assertTrue(jeu.getSharedPreferences("7LETTRES", 0).getBoolean("DECALAGE", false));
        String echange = ligne(1, 7);
        glisse(1, 0, 3);
        assertEquals(echange.substring(1, 4) + echange.charAt(0) + echange.substring(4), ligne(1, 7));
    }

    @Test
    public void laCaseVerifieLeMotDeLaLigne() {
        propose(1, "ZZZZZZZ");
        assertEquals("ZZZZZZZ mot erroné", ShadowToast.getTextOfLatestToast());
        // A wrong word only raises a toast and leaves the box unticked.
        assertFalse(((CheckBox) jeu.findViewById(R.id.Box1)).isChecked());

        List<String> mots = mots();
        propose(0, mots.get(0));
        assertEquals("BRAVO " + mots.get(0) + " trouvé", ShadowToast.getTextOfLatestToast());
        // A found word locks its box and shows a definition in def0; ONAGRES, an ods9 entry,
        // carries the "(ods9) " prefix.
        assertFalse(jeu.findViewById(R.id.Box0).isClickable());
        String definition = ((TextView) jeu.findViewById(R.id.def0)).getText().toString();
        assertTrue(definition, definition.length() > 3);
        if (mots.get(0).equals("ONAGRES")) {
            assertTrue(definition, definition.startsWith("(ods9) "));
        }
        for (int i = 1; i < mots.size(); i++) {
            propose(i, mots.get(i));
        }
        // Each word laid on its own row, in list order, brings the all-found dialog.
        assertEquals("BRAVO, tous les mots sont trouvés\n Autre tirage ?", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void enModeJokerLaLettreEstDemandeeDabord() {
        jeu.findViewById(R.id.radioButton6).performClick();
        idle();
        String mot = mots().get(0);
        String joker = mot;
        // Removing each real draw letter once from the word leaves the joker's letter: for draw
        // AEGNOR? and word ONAGRES, S remains, at index 6, so ONAGRE? is proposed.
        for (char c : Anagramme7lettres.Str_tirage.replace("?", "").toCharArray()) {
            joker = joker.replaceFirst(String.valueOf(c), "");
        }
        int place = mot.lastIndexOf(joker);
        propose(0, mot.substring(0, place) + "?" + mot.substring(place + 1));
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message(question).startsWith("Saisir la lettre joker"));
        // The joker dialog's text field is found by walking its window's view tree.
        saisie(question.getWindow().getDecorView()).setText(joker);
        clique(question, DialogInterface.BUTTON_POSITIVE);
        assertEquals("BRAVO " + mot + " trouvé", ShadowToast.getTextOfLatestToast());
        assertEquals(mot, ligne(0, 7));
    }

    @Test
    public void laideplaceUneLettrePuisListeLesPrefixes() {
        String mot = mots().get(0);
        String rangee = new StringBuilder(mot).reverse().toString();
        // The word is laid out reversed on row 2; after the first Aide toast, touching a tile on
        // that row puts the word's first letter at column 0.
        rangee.getChars(0, 7, Anagramme7lettres.tirage8[2], 0);
        jeu.findViewById(R.id.buttonAide).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Appuyer sur le mot DIFFICILE"));
        tuile(2, 4).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(mot.charAt(0), Anagramme7lettres.tirage8[2][0]);

        jeu.findViewById(R.id.buttonAide).performClick();
        // Two more presses open the prefix and suffix list for the draw, with a section for
        // prefixes and one for verb endings.
        jeu.findViewById(R.id.buttonAide).performClick();
        String liste = message(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(liste, liste.startsWith("Prefixe/Suffixe avec " + Anagramme7lettres.Str_tirage + "\n     Prefixes ?\n"));
        assertTrue(liste, liste.contains("     Terminaisons verbales ?\n"));
        assertTrue(liste, liste.contains("  ER\n"));
    }

    @Test
    public void lesReglesSAffichent() {
        jeu.findViewById(R.id.buttonOK).performClick();
        assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("7 Lettres : règles"));
    }

    @Test
    public void labandonDonneLesReponsesPuisUnNouveauTirage() {
        // A move starts the game so that Abandon asks first; Oui lists every word as "* WORD "
        // with definitions, then clears partie_commence and the stored ENCOURS.
        glisse(0, 0, 1);
        List<String> mots = mots();
        jeu.findViewById(R.id.buttonAB).performClick();
        clique(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        String reponses = message(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(reponses, reponses.contains("les mots cherchés étaient"));
        for (String mot : mots) {
            assertTrue(reponses, reponses.contains("* " + mot + " "));
        }
        // Which definition appears depends on which of the two draws came up.
        assertTrue(reponses, reponses.contains("Ânes sauvages") || reponses.contains("v. ENTRER ENTRER v. intr."));
        assertFalse(Anagramme7lettres.partie_commence);
        assertFalse(jeu.getSharedPreferences("7LETTRES", 0).getBoolean("ENCOURS", true));
    }

    @Test
    public void lapartieEnCoursEstRepriseEtLaSortieDemandee() {
        glisse(0, 0, 2);
        String tirage = ligne(0, 7);
        // The activity is rebuilt after a move; accepting the resume offer restores the row
        // exactly as it was.
        controller.pause().stop().destroy();
        jeu = start();
        AlertDialog reprise = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Reprendre la partie en cours ?", message(reprise));
        clique(reprise, DialogInterface.BUTTON_POSITIVE);
        assertEquals(tirage, ligne(0, 7));

        jeu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog sortie = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Etes vous sûr de vouloir quitter ?", message(sortie));
        clique(sortie, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(jeu.isFinishing());
        shadowOf(jeu).clickMenuItem(R.id.Quitter);
        clique(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(jeu.isFinishing());
        assertFalse(jeu.getSharedPreferences("7LETTRES", 0).getBoolean("ENCOURS", true));
    }

    @Test
    public void laDefinitionSeTrouveParLeMotSonRenvoiOuSaBase() {
        // Lower case is accepted; ONAGRES has its own ods9 entry; ENTRAIS leads to ENTRER through
        // its referral; CHANTEZ leads to CHANTER; an unknown word gives "".
        assertEquals("n. m. Âne sauvage d'Asie.", jeu.chercheDefinitions("onagre"));
        assertEquals("(ods9) n. m. pl. Ânes sauvages d'Asie.", jeu.chercheDefinitions("ONAGRES"));
        assertEquals("v. ENTRER ENTRER v. intr. Passer du dehors au dedans.", jeu.chercheDefinitions("ENTRAIS"));
        assertTrue(jeu.chercheDefinitions("CHANTEZ").contains("CHANTER v. intr."));
        assertEquals("", jeu.chercheDefinitions("ZZZ"));
        // two entries that refer to each other
        Anagramme7lettres.motdefini.add("CLE");
        Anagramme7lettres.definition.add("v. CLEF");
        Anagramme7lettres.motdefini.add("CLEF");
        Anagramme7lettres.definition.add("v. CLE");
        assertEquals("v. CLEF v. CLE", jeu.chercheDefinitions("CLE"));
    }

    @Test
    public void lesListesSeChargentBoutABout() {
        // The LETTRE7 sections are loaded end to end: 2 seven-letter entries, then the joker
        // section starting at nb_lettre7 + 1, with 3 and 2 entries in the 17 and 18 counts.
        assertEquals(2, Anagramme7lettres.nb_lettre7);
        assertEquals(Anagramme7lettres.nb_lettre7 + 1, Anagramme7lettres.deb_lettre6);
        assertEquals("AEGNOR? 4 ONAGRES ORANGER ORANGES ORGANES", Anagramme7lettres.LETTRE7[Anagramme7lettres.deb_lettre6]);
        assertEquals(3, Anagramme7lettres.nb_lettre17);
        assertEquals(2, Anagramme7lettres.nb_lettre18);
        assertTrue(Anagramme7lettres.LETTRE7[Anagramme7lettres.deb_lettre7plus1].startsWith("AEINRST 3 +L LATRINES"));
    }

    /**
     * Depth-first search for the first EditText in the view tree; returns null if there is none.
     */
    static EditText saisie(View vue) {
        if (vue instanceof EditText) {
            return (EditText) vue;
        }
        if (vue instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
                EditText trouve = saisie(((ViewGroup) vue).getChildAt(i));
                if (trouve != null) {
                    return trouve;
                }
            }
        }
        return null;
    }
}
