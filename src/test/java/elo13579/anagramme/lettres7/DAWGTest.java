/*
 * Loads the compressed word graph from a raw resource into an int table and checks it against the
 * dictionary. The tests cover whole words versus prefixes, the anagram search's listing and
 * counting output, the lowercase joker, and that every word of the plain list is in the graph.
 * Every DAWG call takes the same table, the value 28 and the root index returned by loading.
 */
package elo13579.anagramme.lettres7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DAWGTest {

    /**
     * Each column is a graph node; row 28 is read as a node's end-of-word mark, as the last test
     * sums it.
     */
    private final int[][] dico = new int[29][45700];
    private int racine;

    private static Resources resources() {
        return RuntimeEnvironment.getApplication().getResources();
    }

    /**
     * Reads a raw resource as UTF-8 text, one list element per line.
     */
    static List<String> lignes(int raw) throws Exception {
        List<String> lignes = new ArrayList<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(resources().openRawResource(raw), "UTF-8"));
        for (String ligne = in.readLine(); ligne != null; ligne = in.readLine()) {
            lignes.add(ligne);
        }
        return lignes;
    }

    @Before
    public void chargeLeDictionnaire() {
        // Fills the table and returns the root node index that every lookup starts from.
        racine = DAWG.dawg_lecture_dictionnaire(resources().openRawResource(R.raw.ods9_dawg), dico, 28);
    }

    private boolean admis(String mot) {
        return DAWG.dawg_mot_admis(mot, dico, 28, racine);
    }

    @Test
    public void unMotEstAdmisMaisPasUnPrefixeNiUnNonMot() {
        assertTrue(racine > 1);
        assertTrue(admis("ORANGES"));
        // Lowercase input is accepted as well.
        assertTrue(admis("orange"));
        // mot_admis needs a complete word, while dawg_existe accepts any path from the root, so
        // ORAN passes only the second.
        assertFalse(admis("ORAN"));
        assertFalse(admis("ORANGEX"));
        assertTrue(DAWG.dawg_existe("ORAN", dico, 28, racine));
        assertFalse(DAWG.dawg_existe("ORX", dico, 28, racine));
    }

    @Test
    public void rechercheListeLesMotsDuTirageParLongueur() {
        // The arguments are the draw, the letters every word must contain, listing versus
        // counting, and whether an eighth letter may be added. Words come grouped by length,
        // longest first, and the text ends with a dashed line.
        String liste = DAWG.dawg_RECHERCHE("AEGNORS", "", true, false, dico, 28, racine);
        assertTrue(liste, liste.contains("3 mot(s) de 7 lettres :\n  ONAGRES\n  ORANGES\n  ORGANES\n"));
        assertTrue(liste, liste.contains("3 mot(s) de 6 lettres :\n  ONAGRE\n  ORANGE\n  ORGANE\n"));
        assertTrue(liste, liste.contains("  ORAGE\n"));
        assertTrue(liste, liste.endsWith("-----------"));

        String avecN = DAWG.dawg_RECHERCHE("AEGNORS", "N", true, false, dico, 28, racine);
        assertFalse(avecN, avecN.contains("  ORAGE\n"));
        assertTrue(avecN, avecN.contains("  NAGE\n"));

        // Count mode prints only a header and one count per length.
        String compte = DAWG.dawg_RECHERCHE("AEGNORS", "N", false, false, dico, 28, racine);
        assertTrue(compte, compte.startsWith("avec AEGNORS \nnombre de mot(s) \ncontenant N :\n3 de 7 lettres\n3 de 6 lettres\n"));

        // with an added letter: each 8-letter word once, though two T can start it
        String huit = DAWG.dawg_RECHERCHE("TARTINE", "", true, true, dico, 28, racine);
        // Each 8-letter word names its added letter after "avec".
        assertTrue(huit, huit.startsWith("3 mot(s) de 8 lettres :\n  NITRATES avec S\n  TARTINER avec R\n  TARTINES avec S\n2 mot(s) de 5"));
    }

    @Test
    public void leJokerPrendChaqueLettreEnMinuscule() {
        String liste = DAWG.dawg_RECHERCHE("ORNGES?", "", true, false, dico, 28, racine);
        assertTrue(liste, liste.contains("  ORaNGES\n"));
        assertTrue(liste, liste.contains("  ONaGRES\n"));
        assertTrue(liste, liste.contains("  ORGaNES\n"));
        // the joker as a word's first letter, and as its last
        assertTrue(liste, liste.contains("  zERO\n"));
        assertTrue(liste, liste.contains("  NEz\n"));
    }

    @Test
    public void laBaseEstEntiere() throws Exception {
        List<String> ods9 = lignes(R.raw.ods9);
        for (String mot : ods9) {
            assertTrue(mot, admis(mot));
        }
        List<String> nouveautes = new ArrayList<>();
        int[][] dicoNouveau = new int[29][5000];
        // The novelties graph goes into its own smaller table, and every ods9 word it admits is
        // collected.
        int racineNouveau = DAWG.dawg_lecture_dictionnaire(resources().openRawResource(R.raw.ods9_dawg_nouveautes), dicoNouveau, 28);
        for (String mot : ods9) {
            if (DAWG.dawg_mot_admis(mot, dicoNouveau, 28, racineNouveau)) {
                nouveautes.add(mot);
            }
        }
        assertFalse(nouveautes.isEmpty());
        // every word of the novelties graph is a word of ods9: the graph holds no other path
        int finsDeMot = 0;
        // Node 0 is left out of the sum, which must equal the collected words plus one when the
        // root is positive.
        for (int noeud = 1; noeud < 5000; noeud++) {
            finsDeMot += dicoNouveau[28][noeud];
        }
        assertEquals(nouveautes.size() + (racineNouveau > 0 ? 1 : 0), finsDeMot);
    }
}
