/*
 * Exercises the Alea game itself under Robolectric: random, one-letter and typed draws, placing
 * tiles by tap or drag, validating words, sorting and mixing, definitions, help pages, per-letter
 * statistics, and resuming or quitting a game. The expected words are recomputed straight from the
 * DAWG with the same static tables the activity loaded, so the screen is checked against the
 * dictionary rather than against a fixed list. Values stored in the "ALEA" shared preferences,
 * ENCOURS and ZTROUVE0, are read back to check what is persisted.
 */
package elo13579.anagramme.lettres7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

public class AleaTirageTest extends AleaTest {

    @Test
    public void unTirageAleatoireDonneSesMotsDuDictionnaire() {
        assertEquals(View.VISIBLE, alea.findViewById(R.id.AideScroll).getVisibility());
        // A Z draw comes first, so the later check of textView1 shows that the random draw
        // replaced the Z draw's counts.
        tirage(R.id.motZ);
        tirage(R.id.motAlea);
        assertEquals(View.INVISIBLE, alea.findViewById(R.id.AideScroll).getVisibility());
        String lettres = alea.CHOIXSTR_memo;
        assertEquals(7, lettres.length());
        // A search on the same seven letters must give XListe line for line.
        String attendu = DAWG.dawg_RECHERCHE(lettres, "", true, false, Alea.dawg_dico, Alea.dawg_terminal, Alea.dawg_racine);
        assertEquals(Arrays.asList(attendu.split("\n")), Arrays.asList(alea.XListe));
        for (String mot : mots()) {
            assertTrue(mot, DAWG.dawg_mot_admis(mot, Alea.dawg_dico, Alea.dawg_terminal, Alea.dawg_racine));
        }
        // the text shows this draw's counts, not the Z draw's
        StringBuilder comptes = new StringBuilder();
        for (String ligne : alea.XListe) {
            // Word lines start with a space and validated lines with '-', both below '0', so this
            // keeps only lines starting with a letter or a digit from 1 to 9, which must match the
            // text shown.
            if (ligne.charAt(0) > '0') comptes.append(ligne).append("\n");
        }
        assertEquals(comptes.toString().trim(), texte(R.id.textView1).trim());
        // Reading the raw dictionary again into a fresh 29 by 45700 table must give the same root
        // the activity holds.
        assertEquals(DAWG.dawg_lecture_dictionnaire(alea.getResources().openRawResource(R.raw.ods9_dawg), new int[29][45700], 28),
                Alea.dawg_racine);
    }

    @Test
    public void unMotSeValideUneFoisEtTousLesMotsDonnentBravo() {
        tirage(R.id.motZ);
        saisie("ZOOWJKQ");
        // The letters ZOOWJKQ make exactly two words.
        assertEquals(Arrays.asList("WOK", "ZOO"), mots());
        // Per length, found words over total words: 0 of the 2 three-letter words so far, and a
        // score of 0.
        assertTrue(texte(R.id.textViewScore), texte(R.id.textViewScore).endsWith(" 3:(0/2) 4:(0/0) 5:(0/0) 6:(0/0) 7:(0/0)\nScore : (0%6)=0"));
        place("OZ");
        assertEquals("OZ", placees());
        bouton(R.id.Valider);
        // OZ is not a word of this draw, so a toast rejects it.
        assertEquals("OZ absent de la liste", ShadowToast.getTextOfLatestToast());
        bouton(R.id.Effacer);
        assertEquals("", placees());
        // Effacer puts the tiles back in their drawn order.
        assertEquals("ZOOWJKQ", String.valueOf(alea.CHOIX));

        place("ZOO");
        bouton(R.id.Valider);
        assertTrue(Arrays.asList(alea.XListe).contains("-> ZOO ok  : n. m. Parc zoologique."));
        bouton(R.id.Valider);
        // A second validation of the same word is refused, and ENCOURS reads 1 while the game is
        // in progress.
        assertEquals("ZOO déjà trouvé", ShadowToast.getTextOfLatestToast());
        assertEquals(1, alea.getSharedPreferences("ALEA", 0).getInt("ENCOURS", 0));

        bouton(R.id.Effacer);
        place("WOK");
        bouton(R.id.Valider);
        // Finding the last missing word brings the Bravo toast.
        assertEquals("Bravo. Tous les mots trouvés", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trierMelangerEtSolution() {
        saisie("ZOOWJKQ");
        bouton(R.id.Trier);
        // Trier sorts the tiles, so ZOOWJKQ becomes JKOOQWZ; trier also maps "" to "" and TESEA to
        // AEEST.
        assertEquals("JKOOQWZ", String.valueOf(alea.CHOIX));
        assertEquals("", alea.trier(""));
        assertEquals("AEEST", alea.trier("TESEA"));
        bouton(R.id.Melanger);
        // The shuffled order is random, so only the letters are checked, by sorting a copy.
        char[] melange = alea.CHOIX.clone();
        Arrays.sort(melange);
        assertEquals("JKOOQWZ", String.valueOf(melange));
        place("WOK");
        bouton(R.id.Valider);
        bouton(R.id.boutonSolution);
        String solution = texte(R.id.textView1).replaceAll("\\s+", " ");
        // Solution lists the words not yet found with their definitions and keeps the found word
        // marked "-> WOK ok".
        assertTrue(solution, solution.contains("ZOO : n. m. Parc zoologique."));
        assertTrue(solution, solution.contains("-> WOK ok"));
    }

    @Test
    public void unTirageAvecUneLettreChercheSesMotsEtSonAide() {
        tirage(R.id.motZ);
        // A Z draw starts with Z, and every one of its words contains Z.
        assertTrue(alea.CHOIXSTR_memo, alea.CHOIXSTR_memo.startsWith("Z"));
        List<String> mots = mots();
        assertTrue(mots.contains("ZEN"));
        for (String mot : mots) {
            assertTrue(mot, mot.contains("Z"));
        }
        assertEquals("Avec mot(s) ODS9", ShadowToast.getTextOfLatestToast());
        // The Aide button is labelled with the draw's letter, and its dialog lists that letter's
        // words.
        assertEquals("Aide lettre Z", ((Button) alea.findViewById(R.id.Aide)).getText().toString());
        bouton(R.id.Aide);
        assertTrue(message(dialogue()).contains("Mots avec Z"));
        assertTrue(message(dialogue()).contains("ZENITH"));
    }

    @Test
    public void lesDefinitionsSuiventLePlurielEtLesRenvois() {
        // motdefini and definition are parallel static lists; with JOLI added, JOLIS gets the
        // asked word followed by JOLI's definition.
        Alea.motdefini.add("JOLI");
        Alea.definition.add(" adj. Agréable à voir.");
        assertEquals("JOLIS  adj. Agréable à voir.", alea.chercheDefinitions("JOLIS"));
        // CLE and CLEF refer to each other; the lookup follows each referral once and stops,
        // giving "v. CLEF v. CLE".
        Alea.motdefini.add("CLE");
        Alea.definition.add("v. CLEF");
        Alea.motdefini.add("CLEF");
        Alea.definition.add("v. CLE");
        assertEquals("v. CLEF v. CLE", alea.chercheDefinitions("CLE"));
    }

    @Test
    public void leTirageSaisiEstCompleteASeptLettres() {
        // The typed KIWI is padded to seven letters and kept at the front of both CHOIX and
        // CHOIXSTR_memo.
        saisie("KIWI");
        String lettres = alea.CHOIXSTR_memo;
        assertEquals(7, lettres.length());
        assertTrue(lettres, lettres.startsWith("KIWI"));
        assertEquals(lettres, String.valueOf(alea.CHOIX));
        assertTrue(mots().contains("KIWI"));
        // the K goes to the word row by drag and drop, the rest by two taps
        View k = alea.findViewById(alea.id_imageview[0]);
        // The touch-down selects the K, then a drop onto AleaImageViewX1 with the K view as its
        // local state moves it to the word row.
        touche(0);
        alea.findViewById(R.id.AleaImageViewX1).dispatchDragEvent(
                DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(k).build());
        idle();
        assertEquals("K", placees());
        place("IWI");
        assertEquals("KIWI", placees());
        // a draw that the bag cannot hold (two K) gives seven blank tiles, which Mélanger mixes
        saisie("KAYAKS");
        bouton(R.id.Melanger);
        // The bag cannot hold two K, so CHOIX is seven blanks, and Mélanger keeps it that way.
        assertEquals("       ", String.valueOf(alea.CHOIX));
    }

    @Test
    public void lesPagesDAideSeSuivent() {
        // Help menu items open the 2-letter words, the new 3-letter words and the J words; the J
        // page runs over two pages and OK moves to the second.
        shadowOf(alea).clickMenuItem(R.id.button2);
        assertTrue(message(dialogue()), message(dialogue()).contains("Mots de 2 lettres"));
        assertTrue(message(dialogue()), message(dialogue()).contains("QI"));
        shadowOf(alea).clickMenuItem(R.id.nouv3);
        assertTrue(message(dialogue()), message(dialogue()).contains("WOK"));
        shadowOf(alea).clickMenuItem(R.id.jBouton);
        AlertDialog page = dialogue();
        assertTrue(message(page), message(page).contains("(1/2)"));
        clique(page, DialogInterface.BUTTON_POSITIVE);
        assertTrue(message(dialogue()), message(dialogue()).contains("(2/2)"));
        assertTrue(message(dialogue()), message(dialogue()).contains("JOURNAL"));
    }

    @Test
    public void lesStatistiquesParLettreEtLeurRemiseAZero() {
        tirage(R.id.motZ);
        place("ZEN");
        bouton(R.id.Valider);
        bouton(R.id.boutonSolution);
        // After ZEN is found and Solution is pressed, the Z counters read 3 at index 0 and 1 at
        // index 2, and the statistics dialog shows 1 three-letter word found.
        assertEquals(3, alea.Zok[0]);
        assertEquals(1, alea.Zok[2]);
        shadowOf(alea).clickMenuItem(R.id.Stat);
        String stats = message(dialogue());
        assertTrue(stats, stats.startsWith("Avec la lettre Z\n 2 lettres : 0/"));
        assertTrue(stats, stats.contains(" 3 lettres : 1/"));

        shadowOf(alea).clickMenuItem(R.id.RazStat);
        AlertDialog raz = dialogue();
        assertEquals("Lettre Z", raz.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // The neutral button, labelled with the current letter, resets that letter only: Zok[0]
        // returns to 0 and ZTROUVE0 is stored as 0, where the -1 default would show a missing key.
        clique(raz, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, alea.Zok[0]);
        assertEquals(0, alea.getSharedPreferences("ALEA", 0).getInt("ZTROUVE0", -1));
    }

    @Test
    public void lesReglesLaRepriseEtLaSortie() {
        bouton(R.id.CommentJouer);
        AlertDialog regles = dialogue();
        assertTrue(message(regles).startsWith("Aléa : trouvez tous les mots"));
        // OK on the rules page moves on to the draw page, and the neutral button jumps to the
        // lists page; the help menu items open the rules pages directly.
        clique(regles, DialogInterface.BUTTON_POSITIVE);
        assertTrue(message(dialogue()).startsWith("Tirage : sept lettres"));
        bouton(R.id.CommentJouer);
        clique(dialogue(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(message(dialogue()).startsWith("Listes : choisissez"));
        shadowOf(alea).clickMenuItem(R.id.AideAlea);
        assertTrue(message(dialogue()).startsWith("Aléa : trouvez tous les mots"));
        shadowOf(alea).clickMenuItem(R.id.AideGestionListe);
        assertTrue(message(dialogue()).startsWith("Listes personnelles : Créer une liste"));

        saisie("ZOOWJKQ");
        place("ZOO");
        bouton(R.id.Valider);
        // The activity is destroyed and rebuilt; the new one offers to resume, and Oui restores
        // the draw and the found word.
        controller.pause().stop().destroy();
        alea = start();
        AlertDialog reprise = dialogue();
        assertEquals("Reprendre la partie en cours ?", message(reprise));
        clique(reprise, DialogInterface.BUTTON_POSITIVE);
        assertEquals("ZOOWJKQ", alea.CHOIXSTR_memo);
        assertTrue(Arrays.asList(alea.XListe).contains("-> ZOO ok  : n. m. Parc zoologique."));

        // Back asks for confirmation and Non keeps the game open; Quitter followed by Oui finishes
        // the activity and stores ENCOURS as 0.
        alea.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Etes vous sûr de vouloir quitter ?", message(dialogue()));
        clique(dialogue(), DialogInterface.BUTTON_NEGATIVE);
        shadowOf(alea).clickMenuItem(R.id.Quitter);
        clique(dialogue(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(alea.isFinishing());
        assertEquals(0, alea.getSharedPreferences("ALEA", 0).getInt("ENCOURS", -1));
    }
}
