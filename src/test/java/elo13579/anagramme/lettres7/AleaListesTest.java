/*
 * Exercises the Alea screen's word lists under Robolectric: a built-in list is played with the
 * on-screen keyboard, personal lists are built from the criteria dialog, played and deleted, and
 * the regex and binary searches behind them are tested directly. Each test begins on the fresh
 * activity that AleaTest builds. The helpers here chain gestures: a menu item, key or button is
 * triggered, then the main looper is drained so the resulting dialog, popup or text can be read.
 * Personal lists are checked through the files LISTE0001.txt, LISTE0002.txt and so on in the
 * activity's files directory, numbered in creation order within a test.
 */
package elo13579.anagramme.lettres7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

public class AleaListesTest extends AleaTest {

    /**
     * Picks an item of the most recent popup menu by calling its click listener directly, since no
     * real popup is shown; findItem takes the plain ids the tests pass (0, 2), so the menu's items
     * must carry those ids.
     */
    private void choisit(int item) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    /**
     * Sends a bare ACTION_DOWN rather than a click, so it is the key's touch handling that is
     * exercised.
     */
    private void clavier(int touche) {
        alea.findViewById(touche).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    /** Opens the criteria dialog; both its buttons show whole on the screen. */
    private AlertDialog criteres() {
        // The criteria dialog is opened from the options menu item CreationListe.
        shadowOf(alea).clickMenuItem(R.id.CreationListe);
        idle();
        AlertDialog criteres = dialogue();
        for (int bouton : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button vu = criteres.getButton(bouton);
            Rect place = new Rect();
            // getGlobalVisibleRect returns false when no part of the button is on screen, and the
            // height check fails when the button is cut off at an edge.
            assertTrue(vu.getText() + " hors de l'écran", vu.getGlobalVisibleRect(place));
            assertEquals(vu.getHeight(), place.height());
        }
        return criteres;
    }

    /** Opens the criteria dialog, resets it with Effacer, fills it and presses OK. */
    private void creeListe(String commence, String finitPar, boolean verbes) {
        // "QQ" is typed before Effacer so the test can see that Effacer empties the field and
        // re-ticks Box7 before the real values go in.
        AlertDialog criteres = criteres();
        ((TextView) criteres.findViewById(R.id.editTextCommence)).setText("QQ");
        criteres.findViewById(R.id.buttonEffacer).performClick();
        assertEquals("", ((TextView) criteres.findViewById(R.id.editTextCommence)).getText().toString());
        assertTrue(((CheckBox) criteres.findViewById(R.id.Box7)).isChecked());
        ((TextView) criteres.findViewById(R.id.editTextCommence)).setText(commence);
        ((TextView) criteres.findViewById(R.id.editTextFiniPar)).setText(finitPar);
        ((CheckBox) criteres.findViewById(R.id.BoxVerbes)).setChecked(verbes);
        // OK runs the search; the tests below show that the result goes to textView1 and that a
        // list file is written only when something matches.
        clique(criteres, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Personal lists live in the app's private files directory.
     */
    private File fichier(String nom) {
        return new File(alea.getFilesDir(), nom);
    }

    @Test
    public void uneListePredefinieSeJoueAuClavier() throws Exception {
        tirage(R.id.motListe);
        // Item 2 is the built-in list "Mots avec K", whose title lands in XListe[1].
        choisit(2);
        assertEquals("Mots avec K", alea.XListe[1]);
        assertEquals(View.VISIBLE, alea.findViewById(R.id.clavier).getVisibility());
        assertEquals(View.VISIBLE, alea.findViewById(R.id.ClavierImgK).getVisibility());
        // Only the keys for letters the list uses stay visible: K is shown and B is hidden.
        assertEquals(View.INVISIBLE, alea.findViewById(R.id.ClavierImgB).getVisibility());
        String texte = texte(R.id.textView1);
        assertTrue(texte, texte.contains("Mots avec K"));

        clavier(R.id.ClavierImgK);
        clavier(R.id.ClavierImgI);
        clavier(R.id.ClavierImgA);
        // Gomme erases the last typed letter, so K, I, A, erase, R leaves KIR.
        clavier(R.id.ClavierImgGomme);
        clavier(R.id.ClavierImgR);
        assertEquals("KIR", placees());
        bouton(R.id.Valider);
        // A validated word is appended to XListe as "-> WORD ok" followed by its definition.
        assertTrue(Arrays.asList(alea.XListe).contains("-> KIR ok  :  (ods9) n. m. Vin blanc et cassis."));
        bouton(R.id.boutonSolution);
        // Whitespace runs are collapsed so that the line breaks in the solution text don't affect
        // the match.
        String solution = texte(R.id.textView1).replaceAll("\\s+", " ");
        assertTrue(solution, solution.contains("Avec la liste Mots avec K"));
        assertTrue(solution, solution.contains("KIWI : n. m. Fruit à peau brune."));
    }

    @Test
    public void uneListeCreeeParCriteresEstGardee() throws Exception {
        // Prefix J with no suffix gives 10 words; the file holds the title line plus those 10
        // words, hence 11 lines.
        creeListe("J", "", false);
        String texte = texte(R.id.textView1);
        assertTrue(texte, texte.startsWith(" commençant par J\n10 mot(s) \nJADE\nJE\n"));
        List<String> lignes = Files.readAllLines(fichier("LISTE0001.txt").toPath(), StandardCharsets.UTF_8);
        assertEquals(" commençant par J", lignes.get(0));
        assertEquals(11, lignes.size());
        assertTrue(lignes.contains("JOURNAL"));

        // Suffix IR with the verbs box ticked gives 3 verbs, saved as the second list.
        creeListe("", "IR", true);
        texte = texte(R.id.textView1);
        assertTrue(texte, texte.contains("3 mot(s) \nEVANOUIR\nFALLOIR\nFINIR\n"));
        assertTrue(fichier("LISTE0002.txt").exists());

        // ZZ matches nothing, so a message is shown and no third file is written.
        creeListe("ZZ", "", false);
        assertTrue(texte(R.id.textView1).contains("aucun résultat"));
        assertFalse(fichier("LISTE0003.txt").exists());
    }

    /**
     * Runs on a 400x740dp xhdpi screen, at which criteres() also checks that both dialog buttons
     * are fully visible.
     */
    @Test
    @Config(qualifiers = "w400dp-h740dp-xhdpi")
    public void uneListePersonnelleSeJoueEtSeSupprime() {
        tirage(R.id.motListePerso);
        // With no personal list yet, playing one and deleting one both report the same message.
        assertEquals("Aucune liste personnelle.", message(dialogue()));
        shadowOf(alea).clickMenuItem(R.id.AnnulationListe);
        assertEquals("Aucune liste personnelle.", message(dialogue()));

        AlertDialog criteres = criteres();
        // Cancel closes the dialog without searching, so textView1 stays empty.
        clique(criteres, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(criteres.isShowing());
        assertEquals("", texte(R.id.textView1));
        creeListe("Q", "", false);
        tirage(R.id.motListePerso);
        // After one list with prefix Q has been created, item 0 of the personal-list menu is that
        // list.
        choisit(0);
        assertEquals(View.VISIBLE, alea.findViewById(R.id.clavier).getVisibility());
        assertEquals(View.VISIBLE, alea.findViewById(R.id.ClavierImgQ).getVisibility());
        assertEquals(View.INVISIBLE, alea.findViewById(R.id.ClavierImgZ).getVisibility());
        for (int touche : new int[] {R.id.ClavierImgQ, R.id.ClavierImgU, R.id.ClavierImgA, R.id.ClavierImgI}) {
            clavier(touche);
        }
        bouton(R.id.Valider);
        assertTrue(Arrays.asList(alea.XListe).contains("-> QUAI ok  : n. m. Bord d'un cours d'eau, d'une voie ferrée."));

        shadowOf(alea).clickMenuItem(R.id.AnnulationListe);
        choisit(0);
        AlertDialog confirmation = dialogue();
        // The confirmation quotes the list's title and file name, separated by \r\n; Oui deletes
        // the file.
        assertTrue(message(confirmation).startsWith("Suppression de \r\n commençant par Q\r\n(LISTE0001.txt)"));
        clique(confirmation, DialogInterface.BUTTON_POSITIVE);
        assertFalse(fichier("LISTE0001.txt").exists());
    }

    @Test
    public void leMotifDesCriteres() {
        Alea.str2 = "K";
        Alea.str3 = "";
        Alea.str3bis = "";
        Alea.str3ter = "";
        Alea.str3Et = "";
        Alea.str3bisEt = "";
        Alea.str3terEt = "";
        Alea.str4 = "";
        Alea.NonC = Alea.Non1 = Alea.Non2 = Alea.NonF = false;
        assertEquals("^K.*.*$", alea.calcul_critere_recherche());
        Alea.str4 = "R";
        Alea.NonF = true;
        assertEquals("^K.*.*[^R]$", alea.calcul_critere_recherche());
        Alea.str2 = "";
        Alea.str4 = "";
        Alea.str3 = "A";
        Alea.str3Et = "I";
        assertEquals("^.*((A.*I)|(I.*A)).*$", alea.calcul_critere_recherche());
        Alea.str3Et = "";
        Alea.str3bis = "O";
        assertEquals("^.*[A|O].*$", alea.calcul_critere_recherche());
        Alea.str3bis = "";
        Alea.str3 = "A-C,";
        Alea.Non1 = true;
        assertEquals("^.*[^A-C,].*$", alea.calcul_critere_recherche());
        Alea.str3 = "(";
        Alea.Non1 = false;
        // A lone "(" cannot form a valid pattern, and the method returns ERREUR instead of
        // throwing.
        assertEquals("ERREUR", alea.calcul_critere_recherche());
    }

    @Test
    public void laRechercheParMotif() {
        creeListe("Z", "", false);
        // every length: words of 8 letters too, from the Z index
        assertEquals("7 mot(s) \nZEBRE\nZEN\nZENITH\nZERO\nZESTE\nZONE\nZOO\n", alea.chercheRegExp("^Z.*.*$", 0));
        // after a search whose first match is ZERO, one that sorts after it still starts at ZEBRE
        alea.chercheRegExp("^Z.*.*O$", 0);
        assertEquals("5 mot(s) \nZEBRE\nZEN\nZENITH\nZERO\nZESTE\n", alea.chercheRegExp("^ZE.*.*$", 0));
        // one length only: the 3-letter list
        AlertDialog criteres = criteres();
        // Unticking 2, 4, 5, 6 and 7 leaves only the 3-letter box, so the Z words shrink to ZEN
        // and ZOO.
        for (int boite : new int[] {R.id.Box2, R.id.Box4, R.id.Box5, R.id.Box6, R.id.Box7}) {
            ((CheckBox) criteres.findViewById(boite)).setChecked(false);
        }
        clique(criteres, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2 mot(s) \nZEN\nZOO\n", alea.chercheRegExp("^Z.*.*$", 0));
        // more than 50 answers stop at the limit, and a search goes on from there
        String page = alea.chercheRegExp("^.*.*$", 50);
        assertTrue(page, page.startsWith("limite à 50 résultats.\n"));
        assertEquals(53, page.split("\n").length);
        assertTrue(page, page.endsWith("\n .../...\n"));
        // The same call again continues past the first page and marks the new page "(suite)".
        assertTrue(alea.chercheRegExp("^.*.*$", 50).startsWith("(suite) limite à 50 résultats.\n"));
        // a prefix that many words share is found from its first word
        String[] mots = new String[200];
        // 20 LA words, then 130 MA words (MA120 to MA249), then 50 NA words, all in sorted order.
        for (int i = 0; i < 200; i++) mots[i] = (i < 20 ? "LA" : i < 150 ? "MA" : "NA") + (100 + i);
        String trouves = alea.chercheDichotomique("MA", mots, 200, 0, 200);
        // The answer must begin at MA120, the first MA word, wherever the bisection first lands,
        // and must hold 130 lines, one per MA word.
        assertTrue(trouves, trouves.startsWith("MA120\n"));
        assertEquals(130, trouves.split("\n").length);
    }
}
