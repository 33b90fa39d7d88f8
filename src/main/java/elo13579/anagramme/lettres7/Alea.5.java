package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Activity holding per-letter statistics for the letters J, K, Q, W, X, Y and Z. The counts are
 * kept in memory and mirrored in the "ALEA" preferences file.
 */
public class Alea extends Activity {

    public int i;
    char LettreCHOIX = ' ';
    /**
     * Scores for the current round. Slot i counts words of i+2 letters (2 to 7 letters), found in
     * SCORE and proposed in SCOREMAX. maj_stat folds them into the letter stats and then clears
     * them.
     */
    int SCORE[] = {0, 0, 0, 0, 0, 0};
    int SCOREMAX[] = {0, 0, 0, 0, 0, 0};
    private boolean back_answer = false;
    // parametre enregistres
    int Jtot[] = {0, 0, 0, 0, 0, 0, 0};
    /**
     * Each letter has seven slots. Slot 0 is a letter total weighted by word length, and slot k
     * counts words of k+1 letters. Every one of these arrays must stay the same length as Jtot,
     * since raz_stat clears them all in a loop bounded by Jtot.length.
     */
    int Jok[] = {0, 0, 0, 0, 0, 0, 0};
    int Ktot[] = {0, 0, 0, 0, 0, 0, 0};
    int Kok[] = {0, 0, 0, 0, 0, 0, 0};
    int Qtot[] = {0, 0, 0, 0, 0, 0, 0};
    int Qok[] = {0, 0, 0, 0, 0, 0, 0};
    int Wtot[] = {0, 0, 0, 0, 0, 0, 0};
    int Wok[] = {0, 0, 0, 0, 0, 0, 0};
    int Xtot[] = {0, 0, 0, 0, 0, 0, 0};
    int Xok[] = {0, 0, 0, 0, 0, 0, 0};
    int Ytot[] = {0, 0, 0, 0, 0, 0, 0};
    int Yok[] = {0, 0, 0, 0, 0, 0, 0};
    int Ztot[] = {0, 0, 0, 0, 0, 0, 0};
    int Zok[] = {0, 0, 0, 0, 0, 0, 0};

    public void Sauve_preference(String cle, int param)   // record preference
    {
        // Mode 0 is MODE_PRIVATE. Every helper here opens its own editor and commits at once, so
        // each call writes to storage synchronously.
        SharedPreferences settings = this.getSharedPreferences("ALEA", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(cle, param);
        editor.commit();
    }

    public void Sauve_preferenceString(String cle, String param)   // record preference
    {
        SharedPreferences settings = this.getSharedPreferences("ALEA", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(cle, param);
        editor.commit();
    }

    public void Efface_preferenceString(String cle)   // remove preference
    {
        SharedPreferences settings = this.getSharedPreferences("ALEA", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(cle);
        editor.commit();
    }

    /**
     * Returns defaut when the key has never been written.
     */
    public int Lire_preference(String cle, int defaut) {
        int i;
        SharedPreferences settings = this.getSharedPreferences("ALEA", 0);
        i = settings.getInt(cle, defaut);
        return (i);
    }


    public String Lire_preferenceString(String cle, String defaut) {
        String s;
        SharedPreferences settings = this.getSharedPreferences("ALEA", 0);
        s = settings.getString(cle, defaut);
        return (s);
    }

    /**
     * Keys are the letter plus TROUVE or TOTAL plus the slot index, e.g. "JTROUVE0" to "JTOTAL6".
     * That makes 7 letters x 7 slots x 2 keys = 98 separate commits per call.
     */
    public void sauvegarde_stat() {
        for (int i = 0; i < Jtot.length; i++) {
            Sauve_preference("JTROUVE" + i, Jok[i]);
            Sauve_preference("JTOTAL" + i, Jtot[i]);
        }
        for (int i = 0; i < Ktot.length; i++) {
            Sauve_preference("KTROUVE" + i, Kok[i]);
            Sauve_preference("KTOTAL" + i, Ktot[i]);
        }
        for (int i = 0; i < Qtot.length; i++) {
            Sauve_preference("QTROUVE" + i, Qok[i]);
            Sauve_preference("QTOTAL" + i, Qtot[i]);
        }
        for (int i = 0; i < Wtot.length; i++) {
            Sauve_preference("WTROUVE" + i, Wok[i]);
            Sauve_preference("WTOTAL" + i, Wtot[i]);
        }
        for (int i = 0; i < Xtot.length; i++) {
            Sauve_preference("XTROUVE" + i, Xok[i]);
            Sauve_preference("XTOTAL" + i, Xtot[i]);
        }
        for (int i = 0; i < Ytot.length; i++) {
            Sauve_preference("YTROUVE" + i, Yok[i]);
            Sauve_preference("YTOTAL" + i, Ytot[i]);
        }
        for (int i = 0; i < Ztot.length; i++) {
            Sauve_preference("ZTROUVE" + i, Zok[i]);
            Sauve_preference("ZTOTAL" + i, Ztot[i]);
        }
    }


    /**
     * Must use the same key names as sauvegarde_stat. Keys never saved read back as 0.
     */
    public void lire_stat() {
        for (int i = 0; i < Jtot.length; i++) {
            Jtot[i] = Lire_preference("JTOTAL" + i, 0);
            Jok[i] = Lire_preference("JTROUVE" + i, 0);
        }
        for (int i = 0; i < Ktot.length; i++) {
            Ktot[i] = Lire_preference("KTOTAL" + i, 0);
            Kok[i] = Lire_preference("KTROUVE" + i, 0);
        }
        for (int i = 0; i < Qtot.length; i++) {
            Qtot[i] = Lire_preference("QTOTAL" + i, 0);
            Qok[i] = Lire_preference("QTROUVE" + i, 0);
        }
        for (int i = 0; i < Wtot.length; i++) {
            Wtot[i] = Lire_preference("WTOTAL" + i, 0);
            Wok[i] = Lire_preference("WTROUVE" + i, 0);
        }
        for (int i = 0; i < Xtot.length; i++) {
            Xtot[i] = Lire_preference("XTOTAL" + i, 0);
            Xok[i] = Lire_preference("XTROUVE" + i, 0);
        }
        for (int i = 0; i < Ytot.length; i++) {
            Ytot[i] = Lire_preference("YTOTAL" + i, 0);
            Yok[i] = Lire_preference("YTROUVE" + i, 0);
        }
        for (int i = 0; i < Ztot.length; i++) {
            Ztot[i] = Lire_preference("ZTOTAL" + i, 0);
            Zok[i] = Lire_preference("ZTROUVE" + i, 0);
        }
    }

    /**
     * Adds this round's SCORE and SCOREMAX to the arrays of the letter CHOIX, saves everything,
     * then clears the round. A CHOIX outside the seven letters changes no stats, but the round is
     * still saved and cleared.
     */
    void maj_stat(char CHOIX, String mot[]) {

        boolean flag_score0 = false;
        for (i = 0; i < 6; i++) {
            if (SCORE[i] != 0) {
                flag_score0 = true;
            }
        }
        // When nothing was found, the round is skipped entirely, so its proposed words (SCOREMAX)
        // are not added to the totals either.
        if (flag_score0) {

            if (CHOIX == 'J') {
                for (i = 0; i < 6; i++) {
                    // Example: SCORE = {3, 1, 0, 0, 0, 0} adds 3*2 + 1*3 = 9 to slot 0, 3 to slot
                    // 1 (2-letter words) and 1 to slot 2 (3-letter words).
                    Jok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Jok[i + 1] += SCORE[i];
                    Jtot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Jtot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + CHOIX + " " + Jok[0] + "/" + Jtot[0] + " " + Jok[1] + "/" + Jtot[1] + " " + Jok[2] + "/" + Jtot[2] + " " + Jok[3] + "/" + Jtot[3] + " " + Jok[4] + "/" + Jtot[4] + " " + Jok[5] + "/" + Jtot[5] + " " + Jok[6] + "/" + Jtot[6]);
            }
            else if (CHOIX == 'K') {
                for (i = 0; i < 6; i++) {
                    Kok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Kok[i + 1] += SCORE[i];
                    Ktot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Ktot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + CHOIX + " " + Kok[0] + "/" + Ktot[0] + " " + Kok[1] + "/" + Ktot[1] + " " + Kok[2] + "/" + Ktot[2] + " " + Kok[3] + "/" + Ktot[3] + " " + Kok[4] + "/" + Ktot[4] + " " + Kok[5] + "/" + Ktot[5] + " " + Kok[6] + "/" + Ktot[6]);
            }
            else if (CHOIX == 'Q') {
                for (i = 0; i < 6; i++) {
                    Qok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Qok[i + 1] += SCORE[i];
                    Qtot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Qtot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + CHOIX + " " + Qok[0] + "/" + Qtot[0] + " " + Qok[1] + "/" + Qtot[1] + " " + Qok[2] + "/" + Qtot[2] + " " + Qok[3] + "/" + Qtot[3] + " " + Qok[4] + "/" + Qtot[4] + " " + Qok[5] + "/" + Qtot[5] + " " + Qok[6] + "/" + Qtot[6]);
            }
            else if (CHOIX == 'W') {
                for (i = 0; i < 6; i++) {
                    Wok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Wok[i + 1] += SCORE[i];
                    Wtot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Wtot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + CHOIX + " " + Wok[0] + "/" + Wtot[0] + " " + Wok[1] + "/" + Wtot[1] + " " + Wok[2] + "/" + Wtot[2] + " " + Wok[3] + "/" + Wtot[3] + " " + Wok[4] + "/" + Wtot[4] + " " + Wok[5] + "/" + Wtot[5] + " " + Wok[6] + "/" + Wtot[6]);
            }
            else if (CHOIX == 'X') {
                for (i = 0; i < 6; i++) {
                    Xok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Xok[i + 1] += SCORE[i];
                    Xtot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Xtot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + CHOIX + " " + Xok[0] + "/" + Xtot[0] + " " + Xok[1] + "/" + Xtot[1] + " " + Xok[2] + "/" + Xtot[2] + " " + Xok[3] + "/" + Xtot[3] + " " + Xok[4] + "/" + Xtot[4] + " " + Xok[5] + "/" + Xtot[5] + " " + Xok[6] + "/" + Xtot[6]);
            }
            else if (CHOIX == 'Y') {
                for (i = 0; i < 6; i++) {
                    Yok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Yok[i + 1] += SCORE[i];
                    Ytot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Ytot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + CHOIX + " " + Yok[0] + "/" + Ytot[0] + " " + Yok[1] + "/" + Ytot[1] + " " + Yok[2] + "/" + Ytot[2] + " " + Yok[3] + "/" + Ytot[3] + " " + Yok[4] + "/" + Ytot[4] + " " + Yok[5] + "/" + Ytot[5] + " " + Yok[6] + "/" + Ytot[6]);
            }
            else if (CHOIX == 'Z') {
                for (i = 0; i < 6; i++) {
                    Zok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Zok[i + 1] += SCORE[i];
                    Ztot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Ztot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + CHOIX + " " + Zok[0] + "/" + Ztot[0] + " " + Zok[1] + "/" + Ztot[1] + " " + Zok[2] + "/" + Ztot[2] + " " + Zok[3] + "/" + Ztot[3] + " " + Zok[4] + "/" + Ztot[4] + " " + Zok[5] + "/" + Ztot[5] + " " + Zok[6] + "/" + Ztot[6]);
            }
        }
        // Runs even when nothing was added, so the stored values always match memory and the next
        // round starts from zero.
        sauvegarde_stat();
        for (i = 0; i < 6; i++) {
            SCORE[i] = 0;
            SCOREMAX[i] = 0;
        }
    }

    /**
     * Asks before clearing. "Tout" clears all seven letters, "Lettre" clears only LettreCHOIX, and
     * "Non" leaves the stats untouched. Both clearing buttons save right away.
     */
    void raz_stat() {		// effacement des stat

        String s;
        s = String.valueOf(LettreCHOIX);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Effacement des statistiques.\nEtes vous sûr ?").setPositiveButton("Tout", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // One loop clears every letter, which relies on all fourteen arrays sharing Jtot's
                // length.
                for (i = 0; i < Jtot.length; i++) {
                    Jtot[i] = 0;
                    Jok[i] = 0;
                    Ktot[i] = 0;
                    Kok[i] = 0;
                    Qtot[i] = 0;
                    Qok[i] = 0;
                    Wtot[i] = 0;
                    Wok[i] = 0;
                    Xtot[i] = 0;
                    Xok[i] = 0;
                    Ytot[i] = 0;
                    Yok[i] = 0;
                    Ztot[i] = 0;
                    Zok[i] = 0;
                }
                sauvegarde_stat();
            }
        }).setNegativeButton("Non", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                back_answer = false;
            }
        });
        if (s != "") {
            builder.setNeutralButton("Lettre " + s, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // LettreCHOIX is read again when the button is clicked, while the button label
                    // uses s captured when the dialog was built. Any value other than the seven
                    // letters clears nothing, but the stats are still saved.
                    switch (String.valueOf(LettreCHOIX)) {
                        case "J":

                            for (i = 0; i < Jtot.length; i++) {
                                Jtot[i] = 0;
                                Jok[i] = 0;
                            }
                            break;
                        case "K":
                            for (i = 0; i < Ktot.length; i++) {
                                Ktot[i] = 0;
                                Kok[i] = 0;
                            }
                            break;
                        case "Q":
                            for (i = 0; i < Qtot.length; i++) {
                                Qtot[i] = 0;
                                Qok[i] = 0;
                            }
                            break;
                        case "W":
                            for (i = 0; i < Wtot.length; i++) {
                                Wtot[i] = 0;
                                Wok[i] = 0;
                            }
                            break;
                        case "X":
                            for (i = 0; i < Xtot.length; i++) {
                                Xtot[i] = 0;
                                Xok[i] = 0;
                            }
                            break;
                        case "Y":
                            for (i = 0; i < Ytot.length; i++) {
                                Ytot[i] = 0;
                                Yok[i] = 0;
                            }
                            break;
                        case "Z":
                            for (i = 0; i < Ztot.length; i++) {
                                Ztot[i] = 0;
                                Zok[i] = 0;
                            }
                            break;
                    }
                    sauvegarde_stat();
                }
            });
        }
        AlertDialog alert = builder.create();
        alert.show();
    }
}	// FIN ACTIVITE
