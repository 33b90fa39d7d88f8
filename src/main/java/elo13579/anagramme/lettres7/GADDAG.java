/*
 * Loads a GADDAG letter graph from a text stream into a static node table, then uses it to find
 * the dictionary words that can be built from the letters of tirage, with '?' as a joker.
 * gaddag_lecture_dictionnaire must run first, because every other method walks gaddag_dico from
 * node 1. Each step takes row aAZ.indexOf(letter) to reach a child node, and 0 means there is no
 * such edge. A word is checked as its first letter, then '@', then the rest. gaddag_RECHERCHE
 * clears the shared gaddaglist and starts gaddag_complement_a_droite from each tirage letter; that
 * recursion adds every admitted word to gaddaglist, and gaddag_RECHERCHE then groups the results
 * by length into a listing or a count. gaddag_liste separately lists words that continue a given
 * path.
 */
package elo13579.anagramme.lettres7;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

//*******************************  GADDAG  *************************************

public class GADDAG {

    /**
     * Node table: column y is node y, read from data line y of the stream, and row r is the child
     * reached by the character at aAZ position r; 0 means no such edge. Column 0 is never written,
     * so it stays all zeros and any lookup from node 0 yields 0 again. The width allows nodes 1 to
     * 435999.
     */
    static int[][] gaddag_dico = new int[29][436000];
    // la branche 28 indique les fins de mots
    // gaddag_dico[28][y] = 1 si fin de mot, 0 sinon
    static int gaddag_terminal = 28;
    /**
     * gaddag_liste does not descend below this node number: reaching it sends the enumeration into
     * its back-up branch instead of going deeper.
     */
    static int gaddag_racine = 13;

    /**
     * Shared result list. The complement methods append each admitted word once, checked with
     * contains. gaddag_RECHERCHE clears it at its start and between its extra-letter trials, so
     * its content belongs to the latest search only.
     */
    static ArrayList<String> gaddaglist = new ArrayList<>();

    static boolean TRACE_epuration_du_tirage = false;
    static boolean TRACE_gaddag_complement_a_gauche = false;
    /**
     * When true, gaddag_complement_a_droite logs each path it tests and each word it records.
     */
    static boolean TRACE_gaddag_complement_a_droite = false;

    /**
     * Row index table for gaddag_dico: ' ' is 0, '@' is 1, 'A' to 'Z' are 2 to 27, and '?' is 28,
     * the same row as gaddag_terminal. A character not in it gives -1, which throws when used as a
     * row index.
     */
    static String aAZ = " @ABCDEFGHIJKLMNOPQRSTUVWXYZ?";
    /**
     * Positions 0 to 25 hold 'A' to 'Z', so the search loops use AZ.charAt(j) with j below 26 to
     * try every letter.
     */
    static String AZ = "ABCDEFGHIJKLMNOPQRSTUVWXYZ?abcdefghijklmnopqrstuvwxyz";
    static String CHIFFRE = "0123456789";

    // **************************************************************************
    public static String gaddag_lecture_dictionnaire(InputStream in) {
        // A null stream leaves the table as it is and still reports "Ok".
        if (in == null) {
            return "Ok";
        }

        Calendar debut = Calendar.getInstance();
        Log.i("gaddag_dico", " début lecture à "
                + debut.get(Calendar.HOUR_OF_DAY)
                + ":" + debut.get(Calendar.MINUTE)
                + ":" + debut.get(Calendar.SECOND));

        try {
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader bufferReader = new BufferedReader(inputStreamReader);

            String ligne;
            // Nodes are numbered from 1 to match the walks, which start at node 1; node 0 stays
            // the "no edge" sink.
            int y = 1;
            // The first two lines of the stream are skipped and never read as nodes.
            bufferReader.readLine();
            bufferReader.readLine();

            // 436000 lignes ---------------------------------------------------
            while ((ligne = bufferReader.readLine()) != null) {
                // Clears the whole column first, so a node holds only the edges named on its own
                // line.
                for (int i = 0; i < gaddag_terminal + 1; i++) {
                    gaddag_dico[i][y] = 0;
                }

                if ((y % 100000) == 1) {
                    // Prints the nodes numbered 1, 100001, 200001 and so on as a sign of progress.
                    System.out.println(" " + y + " " + ligne);
                }

                // A line is a list of tokens joined by '-', each a letter followed by a child node
                // number. For example "A12-B40" sets row 2 to 12 and row 3 to 40 for this node.
                String[] valeurs = ligne.split("-");

                for (int i = 0; i < valeurs.length; i++) {
                    // A token whose first character is not in aAZ only marks the node as a word
                    // end. An empty token, or one with a non-numeric tail, throws, and the
                    // Throwable handler turns that into the returned message.
                    int ich = aAZ.indexOf(valeurs[i].charAt(0));
                    if (ich >= 0) {
                        int valeur = Integer.parseInt(valeurs[i].substring(1));
                        gaddag_dico[ich][y] = valeur;
                    } else {
                        // pas une lettre mais caractère de fin de mot
                        gaddag_dico[gaddag_terminal][y] = 1;
                    }
                }
                y++;
            }
            in.close();

            Calendar fin = Calendar.getInstance();

            Log.i("gaddag_dico", " " + (y) + " terminé à "
                    + fin.get(Calendar.HOUR_OF_DAY)
                    + ":" + fin.get(Calendar.MINUTE)
                    + ":" + fin.get(Calendar.SECOND));

        } catch (FileNotFoundException e) {
            System.out.println("FileNotFoundException gaddag_dico : " + e.toString());
            return "FileNotFoundException gaddag_dico : " + e.toString();
        } catch (Throwable t) {
            System.out.println("Exception gaddag_dico : " + t.toString());
            return "Exception gaddag_dico : " + t.toString();
        }
        // Any return value other than "Ok" is an error message describing the exception.
        return "Ok";
    }

    // **************************************************************************
    static boolean gaddag_mot_admis(String mot_entree, boolean log) {
        // The check ignores case, so the lowercase joker letters the search builds are checked as
        // their uppercase letter; surrounding spaces are dropped.
        String mot = mot_entree.toUpperCase().trim();
        if (mot.length() == 0) {
            return false;
        }
        // Puts the word in the path form the table uses: first letter, '@', then the rest. "BC"
        // becomes "B@C" and is walked as B, @, C from node 1.
        mot = mot.substring(0, 1) + "@" + mot.substring(1);
        int numero = 1;
        int L;

        for (int j = 0; j < mot.length(); j++) {
            // Every character must be in aAZ; any other gives -1, and the array access throws
            // instead of returning false.
            L = aAZ.indexOf(mot.charAt(j));
            numero = gaddag_dico[L][numero];
            // An edge of 0 means the path leaves the dictionary, so the word is refused at once.
            if (numero == 0) {
                if (log) {
                    Log.i("gaddag_mot_admis", mot_entree + " ->ko L=" + L);
                }
                return false;
            }
        }

        /* attention pour admettre la racine il faut  :
        --> @BC@ C   alors le mot est BC
        si on ne retient que --> @BC alors on ne peut obtenir que des mots longs
        */
        if (gaddag_dico[gaddag_terminal][numero] == 0) {
            if (log) {
                Log.i("gaddag_mot_admis", mot_entree + " ->ko");
            }
            return false;
        }

        if (log) {
            Log.i("gaddag_mot_admis", mot_entree + " ->OK");
        }
        // The full path exists and ends on a node flagged in row 28, so the word is accepted.
        return true;
    }

    // **************************************************************************
    static boolean gaddag_existe(String mot_entree, boolean log) {
        // Unlike gaddag_mot_admis, the text is walked as given: it must already be in path form,
        // such as "B@C", and gets no '@' added and no trim.
        String mot_rech = mot_entree.toUpperCase();
        int numero = 1;
        int L;

        for (int j = 0; j < mot_rech.length(); j++) {
            L = aAZ.indexOf(mot_rech.charAt(j));
            numero = gaddag_dico[L][numero];
            if (numero == 0) {
                if (log) Log.i("gaddag_existe", mot_entree + " ->ko L=" + L);
                return false;
            }
        }
        if (log) Log.i("gaddag_existe", mot_entree + " ->OK");
        // True means the text is a prefix of some stored path, not that it ends a word; an empty
        // string returns true with no lookup.
        return true;
    }

    // **************************************************************************
    String gaddag_liste(String mot, int nbmots, boolean log) {

        int nbtrouvees = 0;
        // Per-depth stack of the depth-first walk: L holds the row taken at depth k, la_position
        // the node it was taken from, and le_numero the node it leads to; unused entries are -1.
        // Their size limits mot plus the letters added below it to 16 levels.
        int[] L = new int[16];
        int[] la_position = new int[16];
        int[] le_numero = new int[16];
        String[] tous_enfants = new String[16];
        StringBuilder sb_mot = new StringBuilder();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < 16; i++) {
            la_position[i] = -1;
            le_numero[i] = -1;
            L[i] = -1;
            tous_enfants[i] = "<>";
        }

        int la_position_in = aAZ.indexOf(mot.charAt(0));

        // descendre jusqu'à la dernière lettre du mot d'entrée --------------
        int numero = 1;
        // k ends at the depth of mot's last letter and is moved one past it before the search
        // begins.
        int k = 0;
        for (int i = 0; i < mot.length(); i++) {
            k = i;
            L[k] = aAZ.indexOf(mot.charAt(i));
            // If mot leaves the table, newnumero is 0, and every later lookup from node 0 stays 0,
            // so nothing is found below it.
            int newnumero = gaddag_dico[L[k]][numero];
            // on mémorise les numéros et les lettres du chemin
            la_position[k] = numero;
            le_numero[k] = newnumero;

            sb_mot = new StringBuilder("<");
            for (int t = L[k]; t <= gaddag_terminal; t++) {
                if (gaddag_dico[t][numero] != 0) {
                    sb_mot.append(" ").append(aAZ.charAt(t)).append(gaddag_dico[t][numero]);
                }
            }
            sb_mot.append(">");
            tous_enfants[k] = sb_mot.toString();

            numero = newnumero;
        }

        // si mot terminal
        if (gaddag_dico[gaddag_terminal][numero] == 1) {
            // If more words are wanted, the match is followed by a newline; with nbmots of 1 it
            // becomes the whole result.
            if (nbmots > nbtrouvees + 1) {
                sb.append(mot).append("\n");
            } else {
                sb = new StringBuilder(mot);
            }

            nbtrouvees++;
        }
        // on descend l'arbre pour trouver d'autres branches ---------------
        k++;
        sb_mot = new StringBuilder();
        // noeud is the node whose children are being tried at depth k. The first depth below mot
        // has L[k] of -1, so its scan starts at row 0.
        int noeud = numero;
        boolean fini = false;
        // Stops once the walk climbs back above mot's last letter or nbmots words have been found.
        while (!fini && nbtrouvees < nbmots) {

            StringBuilder sb_enfants = new StringBuilder("<");
            int le_premier = L[k];
            if (le_premier < 0) {
                le_premier = le_premier + 1;
            }
            for (int t = le_premier; t <= gaddag_terminal; t++) {
                if (gaddag_dico[t][noeud] != 0) {
                    sb_enfants.append(" ").append(aAZ.charAt(t)).append(" ").append(gaddag_dico[t][noeud]);
                }
            }
            sb_enfants.append(">");

            // lettre suivante existante sous le noeud courant
            int lettre;
            // Takes the next child row after the one last tried at this depth, stopping before row
            // 28, which only marks word ends. For example, with L[k] of 4 ('C') the scan starts at
            // row 5 ('D').
            for (lettre = L[k] + 1; lettre < gaddag_terminal; lettre++) {
                if (gaddag_dico[lettre][noeud] != 0) {
                    L[k] = lettre;
                    numero = gaddag_dico[lettre][noeud];
                    break;
                }
            }

            // si inexistant OU si noeud est une racine
            if (lettre == gaddag_terminal || noeud == gaddag_racine) {
                // remonter (dernier chemin parcouru)
                while (lettre == gaddag_terminal || noeud == gaddag_racine) {

                    // Backing up: this depth is reset to -1, so a later visit scans its children
                    // from the start.
                    L[k] = -1;
                    k--;
                    // Climbing to depth mot.length() - 1 or above means everything below mot has
                    // been visited.
                    if (k < mot.length()) {
                        fini = true;
                        break;
                    }

                    // Restores the node this depth branched from. sb_mot is then cut to the k -
                    // mot.length() letters chosen above depth k; for example, mot "AB" with k = 3
                    // keeps one letter.
                    noeud = la_position[k];
                    numero = le_numero[k];

                    // mot.length() : efface les premiers caractères du mot générique
                    sb_mot = new StringBuilder(sb_mot.substring(0, k - mot.length()));

                    StringBuilder sb_mot_enfant = new StringBuilder("<");
                    for (int i = L[k] + 1; i <= gaddag_terminal; i++) {
                        if (gaddag_dico[i][noeud] != 0) {
                            sb_mot_enfant.append(" ").append(aAZ.charAt(i)).append(gaddag_dico[i][noeud]);
                        }
                    }
                    tous_enfants[k] = sb_mot_enfant.append(">").toString();

                    // Looks for the next sibling after L[k]. If there is one, L[k] is left one
                    // below it, so the outer loop's scan at this same depth picks that sibling
                    // again and descends into it. If there is none, or the node is gaddag_racine,
                    // the while loop keeps climbing.
                    for (lettre = L[k] + 1; lettre < gaddag_terminal; lettre++) {
                        if (gaddag_dico[lettre][noeud] != 0) {
                            L[k] = lettre;
                            la_position[k] = noeud;
                            le_numero[k] = gaddag_dico[lettre][noeud];
                            numero = gaddag_dico[lettre][noeud];
                            sb_mot_enfant = new StringBuilder("<");
                            for (int t = L[k]; t <= gaddag_terminal; t++) {
                                if (gaddag_dico[t][noeud] != 0) {
                                    sb_mot_enfant.append(" ").append(aAZ.charAt(t)).append(gaddag_dico[t][noeud]);
                                }
                            }
                            sb_mot_enfant.append(">");
                            L[k]--;
                            break;
                        }
                    }
                }
            } else {
                // A child was found: it is recorded as the path at depth k and its letter is
                // appended to sb_mot, so mot followed by sb_mot spells the current path.
                L[k] = lettre;
                la_position[k] = noeud;
                le_numero[k] = numero;

                StringBuilder sb_mot_enfant = new StringBuilder("<");
                for (int t = L[k]; t <= gaddag_terminal; t++) {
                    if (gaddag_dico[t][noeud] != 0) {
                        sb_mot_enfant.append(" ").append(aAZ.charAt(t)).append(gaddag_dico[t][noeud]);
                    }
                }
                sb_mot_enfant.append(">");
                tous_enfants[k] = sb_mot_enfant.toString();

                sb_mot.append(aAZ.charAt(lettre));
                // affiche le mot position
                if (gaddag_dico[gaddag_terminal][numero] == 1) {
                    // With nbmots of 1 the found word replaces the result; otherwise each word is
                    // appended after a newline.
                    if (nbmots == 1) {
                        sb = new StringBuilder(mot + sb_mot);
                    } else {
                        sb.append("\n").append(mot).append(sb_mot);
                    }
                    nbtrouvees++;
                }

                // k only advances when the child is not gaddag_racine; noeud becomes the child
                // either way, and a gaddag_racine node then goes straight to the back-up branch.
                if (numero > 0 && numero != gaddag_racine) {
                    k++;
                }
                noeud = numero;
            }
        }
        // With no match the result is an empty string.
        if (nbtrouvees == 0) {
            sb = new StringBuilder();
        }
        return sb.toString();
    }

    // **************************************************************************
    static String gaddag_RECHERCHE(String tirage, String mot_incomplet, boolean plusieurs_mots, boolean log) {

        StringBuilder solutiontrouvee = new StringBuilder();

        // One list per word length from 2 to 7. liste8 receives 8-letter words found with one
        // added letter, tagged " avec " plus that letter, and, when there is no filter, any word
        // longer than 7.
        ArrayList<String> liste2 = new ArrayList<>();
        ArrayList<String> liste3 = new ArrayList<>();
        ArrayList<String> liste4 = new ArrayList<>();
        ArrayList<String> liste5 = new ArrayList<>();
        ArrayList<String> liste6 = new ArrayList<>();
        ArrayList<String> liste7 = new ArrayList<>();
        ArrayList<String> liste8 = new ArrayList<>();

        Calendar debut = Calendar.getInstance();
        Log.i("GADDAG_recherche", " début gaddag_RECHERCHE à "
                + debut.get(Calendar.HOUR_OF_DAY)
                + ":" + debut.get(Calendar.MINUTE)
                + ":" + debut.get(Calendar.SECOND)
                + " avec " + tirage
        );

        // gaddaglist is static and shared, so it is emptied before this search collects into it.
        gaddaglist.clear();
        liste2.clear();
        liste3.clear();
        liste4.clear();
        liste5.clear();
        liste6.clear();
        liste7.clear();
        liste8.clear();

        // mots de 8 lettres avec une lettre ajoutée au tirage
        if (mot_incomplet.length() == 0 && tirage.length() >= 7) {
            // With no filter and at least 7 letters in tirage, this looks for 8-letter words that
            // need one letter beyond tirage. Each tirage letter i starts the word, and the rest of
            // tirage plus an extra letter j extends it to the right. For example, tirage "ABCDEFG"
            // with i = 0 and j = 7 starts with "A@" and extends with "BCDEFGH".
            for (int i = 0; i < tirage.length(); i++) {
                String paroi = tirage.charAt(i) + "@";
                for (int j = 0; j < 26; j++) {
                    String tirage_soustrait = gaddag_epuration_du_tirage(tirage, i) + AZ.charAt(j);
                    // A joker at position i starts the word as each letter in turn, shown in
                    // lowercase, with the same extended rest.
                    if (tirage.charAt(i) == '?') {
                        // a joker that starts the word takes each letter, in lowercase
                        for (int k = 0; k < 26; k++) {
                            gaddag_complement_a_droite(AZ.charAt(k) + "@", AZ.substring(k, k + 1).toLowerCase(), tirage_soustrait);
                        }
                    } else
                    gaddag_complement_a_droite(paroi, paroi.substring(0, 1), tirage_soustrait);
                    // Only results of exactly 8 characters count, each tagged with its extra
                    // letter; the list is cleared after every trial so results for different
                    // letters do not mix.
                    if (gaddaglist.size() > 0) {
                        for (int jj = 0; jj < gaddaglist.size(); jj++) {
                            String e = gaddaglist.get(jj);
                            if (e != null && e.length() == 8 && !liste8.contains(e + " avec " + AZ.charAt(j))) {
                                liste8.add(e + " avec " + AZ.charAt(j));
                            }
                        }
                    }
                    gaddaglist.clear();
                }
            }

            for (int j = 0; j < 26; j++) {
                String paroi = AZ.charAt(j) + "@";
                // Next the extra letter itself starts the word and all of tirage extends it, which
                // covers 8-letter words whose first letter is the extra one.
                gaddag_complement_a_droite(paroi, paroi.substring(0, 1), tirage);
                if (gaddaglist.size() > 0) {
                    for (int jj = 0; jj < gaddaglist.size(); jj++) {
                        String e = gaddaglist.get(jj);
                        if (e != null && e.length() == 8 && !liste8.contains(e + " avec " + AZ.charAt(j))) {
                            liste8.add(e + " avec " + AZ.charAt(j));
                        }
                    }
                }
                gaddaglist.clear();
            }
        }

        // complément
        for (int i = 0; i < tirage.length(); i++) {
            // complément à droite
            String paroi = tirage.charAt(i) + "@";
            // Each tirage letter in turn starts the word and the remaining letters grow it, so
            // words are built rightward from their first letter as "X@" paths. Each admitted word
            // lands in gaddaglist once.
            String tirage_soustrait = gaddag_epuration_du_tirage(tirage, i);
            if (tirage.charAt(i) == '?') {
                // a joker that starts the word takes each letter, in lowercase
                for (int j = 0; j < 26; j++) {
                    gaddag_complement_a_droite(AZ.charAt(j) + "@", AZ.substring(j, j + 1).toLowerCase(), tirage_soustrait);
                }
            } else
            gaddag_complement_a_droite(paroi, tirage.substring(i, i + 1), tirage_soustrait);
        }

        // recherche de mot contenant mot_incomplet
        if (mot_incomplet.length() != 0) {
            // contains is case-sensitive, so joker letters, which are kept lowercase, match the
            // filter only in that case. With a filter, words of 8 or more characters are dropped.
            for (int i = 0; i < gaddaglist.size(); i++) {
                if (gaddaglist.get(i).contains(mot_incomplet)) {
                    String e = gaddaglist.get(i);
                    switch (e.length()) {
                        case 2:
                            liste2.add(e);
                            break;
                        case 3:
                            liste3.add(e);
                            break;
                        case 4:
                            liste4.add(e);
                            break;
                        case 5:
                            liste5.add(e);
                            break;
                        case 6:
                            liste6.add(e);
                            break;
                        case 7:
                            liste7.add(e);
                            break;
                        // les mots de 8 lettres sont ignorés
                    }
                }
            }
        } else {
            // Without a filter, every length above 7 goes to liste8 untagged. The right extension
            // always adds at least one letter to a one-letter start, so no collected word is
            // shorter than 2.
            for (int i = 0; i < gaddaglist.size(); i++) {
                String e = gaddaglist.get(i);
                switch (e.length()) {
                    case 2:
                        liste2.add(e);
                        break;
                    case 3:
                        liste3.add(e);
                        break;
                    case 4:
                        liste4.add(e);
                        break;
                    case 5:
                        liste5.add(e);
                        break;
                    case 6:
                        liste6.add(e);
                        break;
                    case 7:
                        liste7.add(e);
                        break;
                    default:
                        liste8.add(e);
                        break;
                }
            }
        }

        // Full listing: lists 7 down to 2 are sorted, liste8 keeps the order in which its words
        // were found, and groups are printed longest first with one word per line; empty groups
        // are left out.
        if (plusieurs_mots) {
            Collections.sort(liste7);
            Collections.sort(liste6);
            Collections.sort(liste5);
            Collections.sort(liste4);
            Collections.sort(liste3);
            Collections.sort(liste2);

            solutiontrouvee.append(" avec ").append(tirage).append(" --> solutions :\n");

            if (liste8.size() > 0) {
                solutiontrouvee.append(liste8.size()).append(" mot(s) de 8 lettres :\n");
                for (int i = 0; i < liste8.size(); i++) {
                    solutiontrouvee.append("  ").append(liste8.get(i)).append("\n");
                }
            }

            if (liste7.size() > 0) {
                solutiontrouvee.append(liste7.size()).append(" mot(s) de 7 lettres :\n");
                for (int i = 0; i < liste7.size(); i++) {
                    solutiontrouvee.append("  ").append(liste7.get(i)).append("\n");
                }
            }

            if (liste6.size() > 0) {
                solutiontrouvee.append(liste6.size()).append(" mot(s) de 6 lettres :\n");
                for (int i = 0; i < liste6.size(); i++) {
                    solutiontrouvee.append("  ").append(liste6.get(i)).append("\n");
                }
            }

            if (liste5.size() > 0) {
                solutiontrouvee.append(liste5.size()).append(" mot(s) de 5 lettres :\n");
                for (int i = 0; i < liste5.size(); i++) {
                    solutiontrouvee.append("  ").append(liste5.get(i)).append("\n");
                }
            }

            if (liste4.size() > 0) {
                solutiontrouvee.append(liste4.size()).append(" mot(s) de 4 lettres :\n");
                for (int i = 0; i < liste4.size(); i++) {
                    solutiontrouvee.append("  ").append(liste4.get(i)).append("\n");
                }
            }

            if (liste3.size() > 0) {
                solutiontrouvee.append(liste3.size()).append(" mot(s) de 3 lettres :\n");
                for (int i = 0; i < liste3.size(); i++) {
                    solutiontrouvee.append("  ").append(liste3.get(i)).append("\n");
                }
            }

            if (liste2.size() > 0) {
                solutiontrouvee.append(liste2.size()).append(" mot(s) de 2 lettres :\n");
                for (int i = 0; i < liste2.size(); i++) {
                    solutiontrouvee.append("  ").append(liste2.get(i)).append("\n");
                }
            }

            solutiontrouvee.append("-----------");
        } else {
            // Counts only: the 8-letter line appears only when such words exist, while lengths 7
            // down to 2 always get a line, even for 0.
            solutiontrouvee = new StringBuilder("avec " + tirage + " \n" + "nombre de mot(s) \n");
            if (!mot_incomplet.isEmpty()) {
                solutiontrouvee.append("contenant ").append(mot_incomplet).append(" :\n");
            }
            if (liste8.size() > 0) {
                solutiontrouvee.append("8 lettres : ").append(liste8.size()).append(" mot(s)\n");
            }

            solutiontrouvee.append(liste7.size()).append(" de 7 lettres\n");
            solutiontrouvee.append(liste6.size()).append(" de 6 lettres\n");
            solutiontrouvee.append(liste5.size()).append(" de 5 lettres\n");
            solutiontrouvee.append(liste4.size()).append(" de 4 lettres\n");
            solutiontrouvee.append(liste3.size()).append(" de 3 lettres\n");
            solutiontrouvee.append(liste2.size()).append(" de 2 lettres\n");
        }

        if (log) {
            Log.i("GADDAG_recherche", solutiontrouvee.toString());
        }

        Calendar fin = Calendar.getInstance();
        Log.i("GADDAG_recherche", "  fin  gaddag_RECHERCHE à "
                + fin.get(Calendar.HOUR_OF_DAY)
                + ":" + fin.get(Calendar.MINUTE)
                + ":" + fin.get(Calendar.SECOND)
                + " avec " + tirage
        );

        // The collected words also stay in gaddaglist until the next search clears it.
        return solutiontrouvee.toString();
    }

    // **************************************************************************
    static void gaddag_complement_a_gauche(String paroi, String paroi_orig, String tirage) {
        String tirage_soustrait;
        String motrech;
        String paroiorigcomplet;

        // Each tirage letter is put in front of the table path paroi and appended to paroi_orig. A
        // letter that keeps the path in the table goes on to the word check and further growth,
        // and each level removes the letter it used.
        for (int i = 0; i < tirage.length(); i++) {
            // motrech = gaddag de lettre + mot créé à partir du gaddag --------
            motrech = tirage.charAt(i) + paroi;
            paroiorigcomplet = paroi_orig + tirage.charAt(i);

            // joker
            if (tirage.charAt(i) == '?') {
                // A joker is taken out of tirage and each letter is tried in its place, appended
                // uppercase to paroi and lowercase to paroi_orig, with no path check at this
                // level.
                tirage_soustrait = gaddag_epuration_du_tirage(tirage, i);
                for (int j = 0; j < 26; j++) {
                    String paroicomplet = paroi + AZ.charAt(j);
                    gaddag_complement_a_gauche(paroicomplet, paroi_orig + AZ.substring(j, j + 1).toLowerCase(), tirage_soustrait);
                }
            } else
                // si motrech est connu
                if (gaddag_existe(motrech, false)) {
                    // Letters are removed by position, so two equal letters in tirage are each
                    // tried and reach the same results; the contains check keeps only one copy of
                    // each.
                    tirage_soustrait = gaddag_epuration_du_tirage(tirage, i);
                    // si paroiorigcomplet est un bon mot
                    if (gaddag_mot_admis(paroiorigcomplet, false)) {
                        if (!gaddaglist.contains(paroiorigcomplet)) {
                            gaddaglist.add(paroiorigcomplet);
                        }
                        // on poursuit sur la droite
                        gaddag_complement_a_droite(motrech, paroiorigcomplet, tirage_soustrait);
                    }

                    // on poursuit à gauche uniquement si tirage_soustrait NON VIDE
                    if (tirage_soustrait.length() > 0) {
                        // An empty rest ends the leftward growth here; the loop in a further call
                        // would do nothing in any case.
                        gaddag_complement_a_gauche(motrech, paroiorigcomplet, tirage_soustrait);
                    }
                }
        }
    }

    // **************************************************************************
    static void gaddag_complement_a_droite(String paroi, String paroi_orig, String tirage) {
        String tirage_soustrait;

        // Each remaining tirage letter is tried after the path: paroi is the table path (for
        // example "B@C") and paroi_orig the shown word ("BC"). Each level removes the letter used,
        // so depth is bounded by the length of tirage. Example: paroi "B@", paroi_orig "B" and
        // tirage "CA" test "B@C", then, if that exists, "B@CA" with "A" left, and then "B@A".
        for (int i = 0; i < tirage.length(); i++) {
            String paroicomplet = paroi + tirage.charAt(i);
            String paroiorigcomplet = paroi_orig + tirage.charAt(i);
            if (TRACE_gaddag_complement_a_droite) {
                Log.i("gaddag_a_droite", "test de " + paroicomplet);
            }
            // joker
            if (tirage.charAt(i) == '?') {
                // The joker is removed from the draw and each of the 26 letters is tried in its
                // place. The letter is lowercase in the shown word so it reads as a joker;
                // gaddag_mot_admis uppercases it again. A word that ends on that letter is
                // recorded as in the letter branch.
                tirage_soustrait = gaddag_epuration_du_tirage(tirage, i);
                for (int j = 0; j < 26; j++) {
                    String paroitirage = paroi + AZ.charAt(j);
                    String paroiorigtirage = paroi_orig + AZ.substring(j, j + 1).toLowerCase();
                    if (gaddag_mot_admis(paroiorigtirage, false) && !gaddaglist.contains(paroiorigtirage)) {
                        gaddaglist.add(paroiorigtirage);
                    }
                    // Unlike the letter branch, the deeper call runs for every letter without a
                    // gaddag_existe check; a dead path then fails every later gaddag_existe and
                    // gaddag_mot_admis, so it adds no words.
                    gaddag_complement_a_droite(paroitirage, paroiorigtirage, tirage_soustrait);
                }
            } else
                // si paroicomplet est connu
                if (gaddag_existe(paroicomplet, false)) {
                    // Only a path still in the table is grown further; a dead one cuts off this
                    // whole branch.
                    tirage_soustrait = gaddag_epuration_du_tirage(tirage, i);

                    // si paroiorigcomplet est un bon mot
                    if (gaddag_mot_admis(paroiorigcomplet, false)) {
                        if (TRACE_gaddag_complement_a_droite) {
                            Log.i("gaddag_a_droite", "trouvé: " + paroiorigcomplet + " (" + paroicomplet + ")");
                        }
                        // The contains check keeps a single copy when equal tirage letters reach
                        // the same word.
                        if (!gaddaglist.contains(paroiorigcomplet)) {
                            gaddaglist.add(paroiorigcomplet);
                        }
                    }

                    // on poursuit à droite uniquement si tirage_soustrait NON VIDE
                    if (tirage_soustrait.length() > 0) {
                        gaddag_complement_a_droite(paroicomplet, paroiorigcomplet, tirage_soustrait);
                    }
                }
        }
    }

    // **************************************************************************
    static String gaddag_epuration_du_tirage(String tirage, int numlettre) {
        // Returns tirage without the character at numlettre; for example "ABC" with 1 gives "AC".
        // Position 0 is cut with substring(1), which throws on an empty tirage.
        if (numlettre == 0) {
            return tirage.substring(numlettre + 1);
        } else {
            // A position equal to the length returns tirage whole, and a larger one throws; every
            // caller here passes a position inside tirage.
            if (numlettre < tirage.length()) {
                return tirage.substring(0, numlettre) + tirage.substring(numlettre + 1);
            } else {
                return tirage.substring(0, numlettre);
            }
        }
    }
}
