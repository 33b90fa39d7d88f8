package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Alea extends Activity {

    static int[][] dawg_dico_new;
    static int dawg_terminal_new;
    static int dawg_racine_new;
    public int i;        // je declare la variable dans la classe. en debut de variables

    static String [] term_verbe_ER;
    static String [] term_verbe_IR;

    static ArrayList<String> motdefini;      // les mots qui ont une définition
    static ArrayList<String> definition;     // les définitions associés
    public int max_motdef;    // taille de la liste de définitions

    /**
     * ' ' means statistics for all of J, K, Q, W, X, Y and Z.
     */
    char LettreCHOIX = ' ';

    int PERF, PERFMAX, RATIO;

    /**
     * Index 0 holds the total for the letter. Index k (1 to 6) holds words of k+1 letters, as
     * printed by affiche_stat.
     */
    int Jtot[] = {0,0,0,0,0,0,0};
    int Jok[] = {0,0,0,0,0,0,0};
    int Ktot[] = {0,0,0,0,0,0,0};
    int Kok[] = {0,0,0,0,0,0,0};
    int Qtot[] = {0,0,0,0,0,0,0};
    int Qok[] = {0,0,0,0,0,0,0};
    int Wtot[] = {0,0,0,0,0,0,0};
    int Wok[] = {0,0,0,0,0,0,0};
    int Xtot[] = {0,0,0,0,0,0,0};
    int Xok[] = {0,0,0,0,0,0,0};
    int Ytot[] = {0,0,0,0,0,0,0};
    int Yok[] = {0,0,0,0,0,0,0};
    int Ztot[] = {0,0,0,0,0,0,0};
    int Zok[] = {0,0,0,0,0,0,0};



    void affiche_stat() {
        StringBuilder sb = new StringBuilder();
        // ' ' : toutes les lettres, sinon seulement la lettre choisie
        switch (LettreCHOIX) {
            case ' ':
            case 'J':
                sb.append("Avec la lettre J").append("\n");
                // This loop uses the field i, so the field is overwritten with 7 each time a block
                // runs.
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Jok[i]);sb.append("/");sb.append(Jtot[i]);
                    sb.append("\n");
                }
                // RATIO is an integer percentage, truncated: 7 found out of 9 gives 77. It stays 0
                // when nothing was counted, which avoids dividing by zero.
                PERF = Jok[0];PERFMAX = Jtot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='J') break;

            case 'K':
                sb.append("Avec la lettre K").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Kok[i]);sb.append("/");sb.append(Ktot[i]);
                    sb.append("\n");
                }
                PERF = Kok[0];PERFMAX = Ktot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='K') break;

            case 'Q':
                sb.append("Avec la lettre Q").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Qok[i]);sb.append("/");sb.append(Qtot[i]);
                    sb.append("\n");
                }
                PERF = Qok[0];PERFMAX = Qtot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='Q') break;

            case 'W':
                sb.append("Avec la lettre W").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Wok[i]);sb.append("/");sb.append(Wtot[i]);
                    sb.append("\n");
                }
                PERF = Wok[0];PERFMAX = Wtot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='W') break;

            case 'X':
                sb.append("Avec la lettre X").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Xok[i]);sb.append("/");sb.append(Xtot[i]);
                    sb.append("\n");
                }
                PERF = Xok[0];PERFMAX = Xtot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='X') break;

            case 'Y':
                sb.append("Avec la lettre Y").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Yok[i]);sb.append("/");sb.append(Ytot[i]);
                    sb.append("\n");
                }
                PERF = Yok[0];PERFMAX = Ytot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='Y') break;

            case 'Z':
                sb.append("Avec la lettre Z").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Zok[i]);sb.append("/");sb.append(Ztot[i]);
                    sb.append("\n");
                }
                PERF = Zok[0];PERFMAX = Ztot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
        }
        new AlertDialog.Builder(this)
                .setMessage(sb.toString())
                .setPositiveButton("OK", null)
                .create()
                .show();

    }



    /**
     * i is a raw resource id here and hides the field i.
     */
    public void lecture_definitions( int i) {
        try {
            InputStream is =  getResources().openRawResource(i);
            // Both lists are cleared first, so a reload replaces the old entries instead of adding
            // to them. They stay parallel: a word and its definition share an index.
            motdefini.clear();
            definition.clear();
            if (is !=null) {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(isr);
                String texte;
                max_motdef = 0;
                int n;
                while ((texte = reader.readLine()) != null) {
                    n=texte.indexOf(" ");
                    // Each line is "WORD definition", split at the first space. A line with no
                    // space makes substring(0,-1) throw; the catch below shows a toast and keeps
                    // the lines already read.
                    motdefini.add(texte.substring(0,n));
                    definition.add(texte.substring(n+1));
                    max_motdef ++;
                }
                is.close();
            }
        }
        catch (FileNotFoundException e) { Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG ).show(); }
        catch (Throwable t) { Toast.makeText(this, "Exception : " + t.toString(), Toast.LENGTH_LONG ).show(); }
    }


    String chercheDefinitions( String mot) {
        String ok="";
        // The " (ods9) " tag is added when the word is accepted, whether or not a definition is
        // found.
        if ( DAWG.dawg_mot_admis( mot, dawg_dico_new, dawg_terminal_new, dawg_racine_new) ) {ok=" (ods9) ";};
        String res = chercheDef( mot);
        // Inflected forms are tried only when there is no direct definition.
        if (res.isEmpty()) {
            res=ChercheDefAutresTerminaison( mot);
        }
        return (ok+res);
    }


    String chercheDef(String cherche) {
        String res = "";
        // Entries are compared in upper case, so the file's words must be upper case.
        String lettre = cherche.toUpperCase();
        if (motdefini.contains(lettre)) {
            int i=motdefini.indexOf(lettre);
            res = definition.get(i);
            // A definition ending in "v. WORD" points to another entry, whose definition is
            // appended by recursion. The self-reference check stops a word that points to itself
            // from recursing forever.
            if (res.matches("^.*v\\. [A-Z][A-Z]*$")) {
                int n=res.indexOf("v. ");
                if (lettre.equals(res.substring(n+3))) {
                }
                else
                {
                    res+=" "+chercheDef(res .substring(n+3));// renvoi vers un autre mot
                };
            }
            // Extra definitions for the same word are found only on the lines right after the
            // first match, so the resource must keep a word's lines together.
            i++;
            while (i < motdefini.size() && motdefini.get(i).equals(lettre)){
                res+="/"+definition.get(i);    // plusieurs definitions par mot
                i++;
            }
        }
        Log.i("elodico", "chercheDef: "+cherche+" ? trouvé :"+res +"  nb recherche:"+0);

        return res ;
    }

    // cherche la definition d'une forme flechie a partir de sa racine
    String ChercheDefAutresTerminaison( String cherche) {
        String res="";
        String lettre = cherche.toUpperCase();
        int n=lettre.length();
        if (n>2 && (lettre.substring(n-2,n).equals("EE")||lettre.substring(n-2,n).equals("IE")||lettre.substring(n-2,n).equals("UE")))
        {
            res= chercheDef( lettre.substring(0,n-1));
            // matches() must cover the whole string, so only a definition that begins with " adj"
            // passes, and one marked " inv. " is refused. Example: AIMEE is looked up as AIME.
            if (res.length()>0 && !res.contains(" inv. ")&& res.matches(" adj.*$")) return (lettre + " " + res);
        };
        if (n>3 && (lettre.substring(n-3,n).equals("EES")||lettre.substring(n-3,n).equals("IES")||lettre.substring(n-3,n).equals("UES")))
        {
            res= chercheDef( lettre.substring(0,n-2));
            if (res.length()>0 && !res.contains(" inv. ")&& res.matches(" adj.*$")) return (lettre + " " + res);
        };
        // The test is on res as left by the EE/IE/UE and EES/IES/UES lookups above, not on the
        // word without its S; when neither of those ran, res is still "" and this rule never
        // fires.
        if (n>1 && (lettre.substring(n-1,n).equals("S")) && ((res.matches(" n\\..*$"))|| (res.matches(" adj.*$")) ))
        {
            res= chercheDef( lettre.substring(0,n-1));
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        if (n>1 && (lettre.substring(n-1,n).equals("X")))
        {
            res= chercheDef( lettre.substring(0,n-1));
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        if (n>3 &&  (lettre.substring(n-3,n).equals("AUX")))
        {
            // Drops "UX" and adds L. Example: CHEVAUX is looked up as CHEVAL.
            res= chercheDef( lettre.substring(0,n-2)+"L");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        if (n>4 &&  (lettre.substring(n-4,n).equals("EUSE")))
        {
            res= chercheDef( lettre.substring(0,n-2)+"R");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        if (n>5 &&  (lettre.substring(n-5,n).equals("EUSES")))
        {
            res= chercheDef( lettre.substring(0,n-3)+"R");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        if (n>5 &&  (lettre.substring(n-5,n).equals("TRICE")))
        {
            // ACTRICE keeps "ACT" (n-4) and becomes ACTEUR; TRICES below drops one more letter.
            res= chercheDef( lettre.substring(0,n-4)+"EUR");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        if (n>6 &&  (lettre.substring(n-6,n).equals("TRICES")))
        {
            res= chercheDef( lettre.substring(0,n-5)+"EUR");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        if (n>5 &&  (lettre.substring(n-5,n).equals("IENNE")))
        {
            res= chercheDef( lettre.substring(0,n-2));
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        if (n>6 &&  (lettre.substring(n-6,n).equals("IENNES")))
        {
            // IENNES is cut back to the stem before it and gets "IEN" again. Example: PARISIENNES
            // is looked up as PARISIEN.
            res= chercheDef( lettre.substring(0,n-6)+"IEN");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        // From here on, the base form is accepted only if its definition contains the inflected
        // word itself, and the result starts with the base form instead of the input. Example:
        // CHEVAUX gives CHEVAL.
        if (n>3 &&  (lettre.substring(n-3,n).equals("AUX")))// plural
        {
            String racine = lettre.substring(0,n-2)+"L";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>3 &&  (lettre.substring(n-3,n).equals("IES")))
        {
            String racine = lettre.substring(0,n-3)+"Y";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>3 &&  (lettre.substring(n-3,n).equals("MEN")))
        {
            String racine = lettre.substring(0,n-3)+"MAN";
            res=  chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>2 &&  (lettre.substring(n-1,n).equals("I")))
        {
            String racine = lettre.substring(0,n-1)+"O";
            res=  chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>2 &&  (lettre.substring(n-1,n).equals("I")))
        {
            String racine = lettre.substring(0,n-1)+"E";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>3 &&  (lettre.substring(n-3,n).equals("EUX")))// plural
        {
            String racine = lettre.substring(0,n-3)+"EL";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>4 &&  (lettre.substring(n-4,n).equals("ESSE")))
        {
            String racine = lettre.substring(0,n-4)+"EUR";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>4 &&  (lettre.substring(n-4,n).equals("ESSE")))
        {
            String racine = lettre.substring(0,n-4)+"E";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>2 &&  (lettre.substring(n-1,n).equals("A")))
        {
            String racine = lettre.substring(0,n-1)+"UM";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>2 &&  (lettre.substring(n-1,n).equals("E")))
        {
            String racine = lettre.substring(0,n-1)+"O";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };

        if (n>7 &&  (lettre.substring(n-6,n).equals("ERESSE")))
        {
            String racine = lettre.substring(0,n-6)+"EUR";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };

        if (n>3 &&  (lettre.substring(n-2,n).equals("AE")))
        {
            String racine = lettre.substring(0,n-2)+"A";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>3 &&  (lettre.substring(n-2,n).equals("AA")))
        {
            String racine = lettre.substring(0,n-2)+"A";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };


        if (n>5 &&  (lettre.substring(n-4,n).equals("OTTE")))
        {
            String racine = lettre.substring(0,n-4)+"OT";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>6 &&  (lettre.substring(n-5,n).equals("OUTTE")))
        {
            String racine = lettre.substring(0,n-5)+"OU";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };




        for (int i=0;i<term_verbe_ER.length;i++) {
            int j=term_verbe_ER[i].length();
            // The stem must keep at least 2 letters. Suffixes are tried in array order, and the
            // first base verb whose definition holds " v. " wins.
            if (n>term_verbe_ER[i].length()&& n-j>=2){
                if (lettre.substring(n-j,n).equals(term_verbe_ER [i]))
                {
                    String racine = lettre.substring(0,n-j)+"ER";
                    res= chercheDef(racine);
                    if (res.length()>0 && res.contains(" v. ") ) return (racine + " " + res);
                }
            }
        };

        for (int i=0;i<term_verbe_IR.length;i++) {
            int j=term_verbe_IR[i].length();
            if (n>term_verbe_IR[i].length()&& n-j>=2){
                if (lettre.substring(n-j,n).equals(term_verbe_IR [i]))
                {
                    String racine = lettre.substring(0,n-j)+"IR";
                    res= chercheDef(racine);
                    if (res.length()>0 && res.contains(" v. ") ) return (racine + " " + res);
                }
            }
        };

        // These last rules return the definition alone, without the word in front, unlike the
        // rules above.
        if (n>2 &&  (lettre.substring(n-1,n).equals("E")))
        {
            res= chercheDef(lettre.substring(0,n-1));
            if (res.length()>0 && !res.contains(" inv. ") ) return ( res);
        };                      // ajout de E

        if (n>2 &&  (lettre.substring(n-2,n).equals("ES")))
        {
            res= chercheDef(lettre.substring(0,n-2));
            if (res.length()>0 && !res.contains(" inv. ") ) return ( res);
        };                //ajout de ES

        // When no rule matched, res holds the result of the last lookup tried. That may be "" or a
        // definition that failed its filter.
        return res ;
    }




}
