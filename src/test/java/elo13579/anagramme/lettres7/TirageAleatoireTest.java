package elo13579.anagramme.lettres7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TirageAleatoireTest {

    private static final String SAC =
            "AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIJKLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVWXYZ";

    @Test
    public void completerGardeLesLettresDonneesEtTireDansToutLeSac() {
        TirageAleatoire sac = new TirageAleatoire();
        sac.InitSansJoker();
        String tirage = sac.Completer("KIWI", 7);
        assertEquals(7, tirage.length());
        assertTrue(tirage, tirage.startsWith("KIWI"));

        // only Y and Z stay in the pool: the last tile must come out too
        String saufYZ = SAC.substring(0, SAC.length() - 2);
        boolean z = false;
        for (int essai = 0; essai < 60 && !z; essai++) {
            sac.InitSansJoker();
            z = sac.Completer(saufYZ, saufYZ.length() + 1).endsWith("Z");
        }
        assertTrue(z);
    }

    @Test
    public void completerRefuseUneLettreQueLeSacNaPas() {
        TirageAleatoire sac = new TirageAleatoire();
        sac.InitSansJoker();
        assertEquals("      ", sac.Completer("ZZ", 7));
        sac.InitSansJoker();
        assertEquals("      ", sac.Completer("A?", 7));
    }
}
