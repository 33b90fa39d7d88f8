/*
 * Builds the text of a small GADDAG from seven words, loads it once through GADDAG's static
 * loader, and checks word admission and the anagram search against it. The load runs in
 * @BeforeClass and every lookup is a static call, so all tests read the same loaded graph.
 */
package elo13579.anagramme.lettres7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GADDAG is a library job: its caller hands it the stream of a GADDAG, built here. */
@RunWith(RobolectricTestRunner.class)
public class GADDAGTest {

    /** Node lines of the GADDAG of the words: each reversed prefix, '@', then the rest. */
    private static String gaddag(String... mots) {
        // Node 0 is the root, and each node maps a letter to a child index. A TreeMap keeps the
        // edges in letter order, and fins marks path ends. Paths share only prefixes, so the
        // result is a tree.
        List<TreeMap<Character, Integer>> noeuds = new ArrayList<>();
        List<Boolean> fins = new ArrayList<>();
        noeuds.add(new TreeMap<>());
        fins.add(false);
        for (String mot : mots) {
            for (int i = 1; i <= mot.length(); i++) {
                // For "AS", i = 1 gives "A@S" and i = 2 gives "SA@", so a path into the word
                // starts from each of its letters.
                String chemin = new StringBuilder(mot.substring(0, i)).reverse() + "@" + mot.substring(i);
                int n = 0;
                for (char c : chemin.toCharArray()) {
                    if (!noeuds.get(n).containsKey(c)) {
                        noeuds.add(new TreeMap<>());
                        fins.add(false);
                        noeuds.get(n).put(c, noeuds.size() - 1);
                    }
                    n = noeuds.get(n).get(c);
                }
                fins.set(n, true);
            }
        }
        // The stream holds "GADDAG", the node count, then one line per node: each edge is a letter
        // plus a 1-based target such as "A2", edges are joined by "-", "*" is added for a word
        // end, and "*" stands alone for a node with no edges.
        StringBuilder texte = new StringBuilder("GADDAG\n" + noeuds.size() + "\n");
        for (int n = 0; n < noeuds.size(); n++) {
            List<String> jetons = new ArrayList<>();
            noeuds.get(n).forEach((c, cible) -> jetons.add(c + "" + (cible + 1)));
            if (fins.get(n)) {
                jetons.add("*");
            }
            texte.append(jetons.isEmpty() ? "*" : String.join("-", jetons)).append("\n");
        }
        return texte.toString();
    }

    @BeforeClass
    public static void charge() {
        String flux = gaddag("AS", "CHAT", "CHATS", "SAC", "TARTINES", "TAS", "THE");
        // The loader answers "Ok" on success; any other answer fails this class setup, and with it
        // every test.
        assertEquals("Ok", GADDAG.gaddag_lecture_dictionnaire(new ByteArrayInputStream(flux.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void unMotEstAdmis() {
        // Lowercase is accepted; CHA is only a path, and CHIEN has none.
        assertTrue(GADDAG.gaddag_mot_admis("chats", false));
        assertFalse(GADDAG.gaddag_mot_admis("CHA", false));
        assertFalse(GADDAG.gaddag_mot_admis("CHIEN", false));
    }

    @Test
    public void rechercheAvecEtSansMotPartiel() {
        String tous = GADDAG.gaddag_RECHERCHE("STAHC", "", true, false);
        assertTrue(tous, tous.contains("1 mot(s) de 5 lettres :\n  CHATS\n"));
        assertTrue(tous, tous.contains("1 mot(s) de 4 lettres :\n  CHAT\n"));
        assertTrue(tous, tous.contains("2 mot(s) de 3 lettres :\n  SAC\n  TAS\n"));
        assertTrue(tous, tous.contains("1 mot(s) de 2 lettres :\n  AS\n"));

        // Count mode lists every length from 7 down to 2, even with 0 words, and only CHAT and
        // CHATS contain AT.
        String avecAT = GADDAG.gaddag_RECHERCHE("STAHC", "AT", false, false);
        assertEquals("avec STAHC \nnombre de mot(s) \ncontenant AT :\n0 de 7 lettres\n0 de 6 lettres\n"
                + "1 de 5 lettres\n1 de 4 lettres\n0 de 3 lettres\n0 de 2 lettres\n", avecAT);

        // A letter supplied by the joker prints in lowercase.
        String joker = GADDAG.gaddag_RECHERCHE("CAT?", "", true, false);
        assertTrue(joker, joker.contains("  ChAT\n"));
        // the joker as a word's first letter, and as its last
        assertTrue(joker, joker.contains("  sAC\n"));
        assertTrue(joker, joker.contains("  TAs\n"));

        // an 8-letter word shows once, though two T can start it
        String huit = GADDAG.gaddag_RECHERCHE("TARTINE", "", true, false);
        assertTrue(huit, huit.contains("1 mot(s) de 8 lettres :\n  TARTINES avec S\n"));
    }
}
