/*
 * Checks the letter draw on a pool without joker: completing a partial draw, drawing the last
 * tiles left, the vowel count of a fresh draw, emptying the pool, and refusing letters the pool
 * lacks. SAC is the full pool in sorted order, so handing Completer a substring of it takes those
 * tiles out.
 */
package elo13579.anagramme.lettres7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TirageAleatoireTest {

    private static final String SAC =
            "AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIJKLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVWXYZ";

    @Test
    public void completerGardeLesLettresDonneesEtTireDansToutLeSac() {
        TirageAleatoire sac = new TirageAleatoire();
        sac.InitSansJoker();
        // The given letters come first, and only the missing three are drawn.
        String tirage = sac.Completer("KIWI", 7);
        assertEquals(7, tirage.length());
        assertTrue(tirage, tirage.startsWith("KIWI"));

        // only Y and Z stay in the pool: the last tile must come out too
        String saufYZ = SAC.substring(0, SAC.length() - 2);
        boolean z = false;
        // Each try refills the pool and leaves two tiles; a draw that never picks the last tile
        // fails after 60 tries, while a uniform pick misses Z in all of them with odds of 2^-60.
        for (int essai = 0; essai < 60 && !z; essai++) {
            sac.InitSansJoker();
            z = sac.Completer(saufYZ, saufYZ.length() + 1).endsWith("Z");
        }
        assertTrue(z);
        // a single tile left in the pool is drawn
        sac.InitSansJoker();
        assertTrue(sac.Completer(SAC.substring(0, SAC.length() - 1), SAC.length()).endsWith("Z"));
    }

    private static String trie(String lettres) {
        char[] tri = lettres.toCharArray();
        Arrays.sort(tri);
        return String.valueOf(tri);
    }

    @Test(timeout = 20000)
    public void tirageSuivantCompteLesVoyellesEtVideLeSac() {
        TirageAleatoire sac = new TirageAleatoire();
        sac.InitSansJoker();
        // the pool keeps AAAAAAAAABBCC: A is its only vowel
        sac.Completer(SAC.substring(13), SAC.length() - 13);
        String tirage = sac.TirageSuivant("", 7, 7);
        assertEquals(7, tirage.length());
        // Counts A, the only vowel left in play.
        int voyelles = tirage.replaceAll("[^A]", "").length();
        assertTrue(tirage, voyelles >= 3 && voyelles <= 6);
        // the drawn letters have left the pool, and AvecTout draws the whole rest
        String reste = sac.AvecTout(6);
        assertTrue(reste, reste.endsWith("-"));
        assertEquals("AAAAAAAAABBCC", trie(tirage + reste.replace("-", "")));
    }

    @Test
    public void completerRefuseUneLettreQueLeSacNaPas() {
        TirageAleatoire sac = new TirageAleatoire();
        sac.InitSansJoker();
        // The pool's single Z cannot cover "ZZ", and "?" is absent without joker; either way,
        // seven spaces come back.
        assertEquals("       ", sac.Completer("ZZ", 7));
        sac.InitSansJoker();
        assertEquals("       ", sac.Completer("A?", 7));
    }
}
