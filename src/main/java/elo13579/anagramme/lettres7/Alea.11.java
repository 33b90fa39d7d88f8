package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * This activity keeps the dictionaries as fixed arrays filled from raw resources. The search state
 * (r_depart, r_arret, x_arret) and the read flags are static, so they are shared by every
 * instance.
 */
public class Alea extends Activity {
    static int nb;
    static int[][] dawg_dico;
    static int dawg_terminal;
    static int dawg_racine;
    static boolean lecture_dico_termine;
    static boolean lecture_dico_encours;
    static ArrayList<String> motVerbe;
    static ArrayList<String> ppiVerbe;
    static int r_depart;
    static char x_arret;
    static int r_arret;
    String CHOIXSTR;
    private boolean Lg2, Lg3, Lg4, Lg5, Lg6, Lg7;
    public String[] XListe;
    public int deplacement_a;
    public int deplacement_de;
    public int i;
    public int maxMotAvecJ, maxMotAvecK, maxMotAvecQ, maxMotAvecW, maxMotAvecX, maxMotAvecY, maxMotAvecZ;
    public int maxmot2, maxmot3, maxmot4, maxmot5, maxmot6, maxmot7;
    /**
     * This holds 26 upper-case letters, then '?' at index 26, then the lower-case letters.
     */
    public String AZ = "ABCDEFGHIJKLMNOPQRSTUVWXYZ?abcdefghijklmnopqrstuvwxyz";
    char[] CHOIX = new char[7];
    char[] PLACE = new char[7];
    public int[] id_imageview = new int[14];
    int touchInd = -1;
    int touchNb = 0;

    /**
     * These are fixed capacities per first letter. A resource with more words for a letter throws
     * and ends the read.
     */
    public String[] motA = new String[30930];
    public String[] motB = new String[20820];
    public String[] motC = new String[43750];
    public String[] motD = new String[45550];
    public String[] motE = new String[38400];
    public String[] motF = new String[14550];
    public String[] motG = new String[13270];
    public String[] motH = new String[7740];
    public String[] motI = new String[13140];
    public String[] motJ = new String[3170];
    public String[] motK = new String[1420];
    public String[] motL = new String[9000];
    public String[] motM = new String[20700];
    public String[] motN = new String[5450];
    public String[] motO = new String[6500];
    public String[] motP = new String[33210];
    public String[] motQ = new String[1400];
    public String[] motR = new String[40550];
    public String[] motS = new String[26650];
    public String[] motT = new String[19350];
    public String[] motU = new String[1350];
    public String[] motV = new String[8390];
    public String[] motW = new String[410];
    public String[] motX = new String[150];
    public String[] motY = new String[500];
    public String[] motZ = new String[1300];

    public String[] Mot2 = new String[100];
    public String[] Mot3 = new String[650];
    public String[] Mot4 = new String[2670];
    public String[] Mot5 = new String[8100];
    public String[] Mot6 = new String[18200];
    public String[] Mot7 = new String[33000];

    public String[] MotAvecJ = new String[7150];
    public String[] MotAvecK = new String[4800];
    public String[] MotAvecQ = new String[22000];
    public String[] MotAvecW = new String[1520];
    public String[] MotAvecX = new String[11000];
    public String[] MotAvecY = new String[17000];
    public String[] MotAvecZ = new String[41900];

    /**
     * This is the word count per first letter, indexed 0 for A through 25 for Z.
     */
    public int[] max_mot = new int[26];

    /**
     * This method splits a dictionary resource into the per-letter arrays, and max_mot[k] becomes
     * the word count for letter k. Each line must start with an upper-case letter A–Z. An empty
     * line or any other first character throws. An error is caught below, so reading stops and the
     * lists keep whatever was loaded up to then.
     */
    public void lecture_dictionnaire(int ressourceDico) {
        String line;
        try
        {
            InputStream input = getResources().openRawResource(ressourceDico);
            if (input != null)
            {

                InputStreamReader inputreader = new InputStreamReader(input);
                BufferedReader buffreader = new BufferedReader(inputreader);
                int i;
                //reset du compteur
                for (i=0;i<26;i++) {
                    max_mot[i]=0;
                }
                // lecture du fichier ligne à ligne
                while (( line = buffreader.readLine()) != null) {
                    String caractere=line.substring(0,1);
                    i="ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(caractere);
                    switch("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i)){
                        case 'A':motA[max_mot[i]]=line;break;
                        case 'B':motB[max_mot[i]]=line;break;
                        case 'C':motC[max_mot[i]]=line;break;
                        case 'D':motD[max_mot[i]]=line;break;
                        case 'E':motE[max_mot[i]]=line;break;
                        case 'F':motF[max_mot[i]]=line;break;
                        case 'G':motG[max_mot[i]]=line;break;
                        case 'H':motH[max_mot[i]]=line;break;
                        case 'I':motI[max_mot[i]]=line;break;
                        case 'J':motJ[max_mot[i]]=line;break;
                        case 'K':motK[max_mot[i]]=line;break;
                        case 'L':motL[max_mot[i]]=line;break;
                        case 'M':motM[max_mot[i]]=line;break;
                        case 'N':motN[max_mot[i]]=line;break;
                        case 'O':motO[max_mot[i]]=line;break;
                        case 'P':motP[max_mot[i]]=line;break;
                        case 'Q':motQ[max_mot[i]]=line;break;
                        case 'R':motR[max_mot[i]]=line;break;
                        case 'S':motS[max_mot[i]]=line;break;
                        case 'T':motT[max_mot[i]]=line;break;
                        case 'U':motU[max_mot[i]]=line;break;
                        case 'V':motV[max_mot[i]]=line;break;
                        case 'W':motW[max_mot[i]]=line;break;
                        case 'X':motX[max_mot[i]]=line;break;
                        case 'Y':motY[max_mot[i]]=line;break;
                        case 'Z':motZ[max_mot[i]]=line;break;
                    }
                    // max_mot is both the next free slot and the count that
                    // chercheRegExpDichotomique uses as its end bound.
                    max_mot[i]++;
                }

                input.close();
                Log.i("lecture_dictionnaire", motA[0]+" "+motB[0]+" "+motC[0]+" "+motD[0]+" ... "+motW[0]+" "+motX[0]+" "+motY[0]+" "+motZ[0]);
                Log.i("lecture_dictionnaire", max_mot[0]+" "+max_mot[1]+" "+max_mot[2]+" "+max_mot[3]+" ... "+max_mot[22]+" "+max_mot[23]+" "+max_mot[24]+" "+max_mot[25]);

            }

        }
        catch (FileNotFoundException e)
        {
            Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG).show();
        }
        catch (Throwable t)
        {
            Toast.makeText(this, "Exception : " + t, Toast.LENGTH_LONG).show();
            Log.i("lecture_dictionnaire", "Exception : " + t);
        }
        return;
    }
    /**
     * Each word goes into at most one length array (2 to 7 letters) and into every MotAvec array
     * whose letter it contains. For example, a word holding both K and Z lands in both arrays.
     * Other lengths only reach the MotAvec arrays.
     */
    public void lecture_dictionnaire2() {
        String line;
        try
        {
            InputStream input = getResources().openRawResource(R.raw.ods9);
            if (input != null)
            {

                InputStreamReader inputreader = new InputStreamReader(input);
                BufferedReader buffreader = new BufferedReader(inputreader);
                maxmot2 = maxmot3 = maxmot4 = maxmot5 = maxmot6 = maxmot7 = 0;
                maxMotAvecJ = maxMotAvecK = maxMotAvecQ = maxMotAvecW = maxMotAvecX = maxMotAvecY = maxMotAvecZ = 0;
                // lecture du fichier ligne à ligne
                while (( line = buffreader.readLine()) != null) {

                    switch(line.length()) {
                        case 2 :
                            Mot2[maxmot2] = line;
                            maxmot2++;
                            break;
                        case 3 :
                            Mot3[maxmot3] = line;
                            maxmot3++;
                            break;
                        case 4 :
                            Mot4[maxmot4] = line;
                            maxmot4++;
                            break;
                        case 5 :
                            Mot5[maxmot5] = line;
                            maxmot5++;
                            break;
                        case 6 :
                            Mot6[maxmot6] = line;
                            maxmot6++;
                            break;
                        case 7 :
                            Mot7[maxmot7] = line;
                            maxmot7++;
                            break;
                    }
                    if (line.contains("J")) {
                        MotAvecJ[maxMotAvecJ] = line;
                        maxMotAvecJ++;
                    }
                    if (line.contains("K")) {
                        MotAvecK[maxMotAvecK] = line;
                        maxMotAvecK++;
                    }
                    if (line.contains("Q")) {
                        MotAvecQ[maxMotAvecQ] = line;
                        maxMotAvecQ++;
                    }
                    if (line.contains("W")) {
                        MotAvecW[maxMotAvecW] = line;
                        maxMotAvecW++;
                    }
                    if (line.contains("X")) {
                        MotAvecX[maxMotAvecX] = line;
                        maxMotAvecX++;
                    }
                    if (line.contains("Y")) {
                        MotAvecY[maxMotAvecY] = line;
                        maxMotAvecY++;
                    }
                    if (line.contains("Z")) {
                        MotAvecZ[maxMotAvecZ] = line;
                        maxMotAvecZ++;
                    }
                }
                input.close();
            }
            input = getResources().openRawResource(R.raw.numero_conjugaison);
            if (input != null) {

                InputStreamReader inputreader = new InputStreamReader(input);
                BufferedReader buffreader = new BufferedReader(inputreader);
                // motVerbe is cleared before each read, but ppiVerbe is only appended to here, so
                // each call adds its entries again. Both lists must already exist.
                motVerbe.clear();
                // lecture du fichier ligne à ligne : le verbe est avant le premier ';'
                while (( line = buffreader.readLine()) != null) {
                    // Every line must contain a ';'. Without one, substring throws and the rest of
                    // the file is not read.
                    String verbe = line.substring(0, line.indexOf(";"));
                    motVerbe.add(verbe);
                    if (line.contains("ppi")) {
                        ppiVerbe.add(verbe);
                    }
                }
                input.close();
            }
            Log.i("eloDico", "nb verbes : " + motVerbe.size());
            Log.i("eloDico", "nb 2 lettres : "+maxmot2);
            Log.i("eloDico", "nb 3 lettres : "+maxmot3);
            Log.i("eloDico", "nb 4 lettres : "+maxmot4);
            Log.i("eloDico", "nb 5 lettres : "+maxmot5);
            Log.i("eloDico", "nb 6 lettres : "+maxmot6);
            Log.i("eloDico", "nb 7 lettres : "+maxmot7);
            // These log lines read index count-1. A list with no word throws here, which reaches
            // the catch and shows a toast after the words were loaded.
            Log.i("eloDico", "nb mot avec J : "+maxMotAvecJ+" "+MotAvecJ[0]+" "+MotAvecJ[maxMotAvecJ-1]);
            Log.i("eloDico", "nb mot avec K : "+maxMotAvecK+" "+MotAvecK[0]+" "+MotAvecK[maxMotAvecK-1]);
            Log.i("eloDico", "nb mot avec Q : "+maxMotAvecQ+" "+MotAvecQ[0]+" "+MotAvecQ[maxMotAvecQ-1]);
            Log.i("eloDico", "nb mot avec W : "+maxMotAvecW+" "+MotAvecW[0]+" "+MotAvecW[maxMotAvecW-1]);
            Log.i("eloDico", "nb mot avec X : "+maxMotAvecX+" "+MotAvecX[0]+" "+MotAvecX[maxMotAvecX-1]);
            Log.i("eloDico", "nb mot avec Y : "+maxMotAvecY+" "+MotAvecY[0]+" "+MotAvecY[maxMotAvecY-1]);
            Log.i("eloDico", "nb mot avec Z : "+maxMotAvecZ+" "+MotAvecZ[0]+" "+MotAvecZ[maxMotAvecZ-1]);

        }
        catch (FileNotFoundException e)
        {
            Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG).show();
        }
        catch (Throwable t)
        {
            Toast.makeText(this, "Exception : " + t, Toast.LENGTH_LONG).show();
            Log.i("lecture_dictionnaire2", "Exception : " + t);
        }
        return;
    }
    String chercheRegExpDichotomique(String maregexp, String[] motS, int max_liste_reg, int Jokers){
        Log.i("elodico", "chercheRegExpDichotomique de "+maregexp+" max:"+max_liste_reg+" maxLg:"+Jokers);
        String Liste_mot_regexp = "";
        // The regexp's second character picks the per-letter list, so the first character is not a
        // letter. For "^RA..$" the index is that of 'R', 17. Upper-casing keeps the index within
        // A–Z and '?', 0 to 26.
        int i = AZ.indexOf(maregexp.toUpperCase().substring(1,2));  //index de la 1ère lettre dans AZ
        String lettres_sans_jokers_et_omega = maregexp.toUpperCase().substring(1,maregexp.length()-3);
        int deb = r_depart;
        int fin = max_mot[i];
        // A previous call that stopped early left r_arret at the next index to scan, so the search
        // continues from there. Otherwise it starts from r_depart, the first match of an earlier
        // search.
        if (r_arret>=0) deb = r_arret;
        Log.i("elodico", "chercheRegExpDichotomique: RECHERCHE à partir de deb:"+deb+" "+motS[deb]+" fin:"+fin);
        nb = 0;

        for (i=deb; i<fin; i++){
            // With Jokers at 0 every length is accepted. Otherwise only the lengths enabled in the
            // Lg flags pass.
            if (motS[i].matches(maregexp) && (Jokers == 0 || TestLongueur(motS[i]) == true))
            {
                Liste_mot_regexp = Liste_mot_regexp + motS[i] + "\n";
                nb++; //incrément du nb de mot trouvé compté dans la recherche
                if (nb>=max_liste_reg) break; //arrêt si nb maxi atteint
                // Only the first match updates r_depart. Later matches in the same call leave it
                // unchanged.
                if (nb==1) r_depart = i; //sauvegarde de l'index du 1er mot trouvé
            }
        }
        // Index i was reused as the loop counter, so the letter index is computed again. If the
        // loop stopped before the end of the letter's list, the search resumes after i next time
        // and the list ends with a ".../..." marker. If it scanned to the end, r_arret is set to
        // -1.
        if (i < max_mot[AZ.indexOf(maregexp.toUpperCase().substring(1,2))]){
            r_arret = i+1;
            Liste_mot_regexp = Liste_mot_regexp + "\n .../...\n";
        }
        else r_arret = -1;
        x_arret = maregexp.toUpperCase().charAt(1);
        Log.i("elodico", "chercheRegExpDichotomique: Nb mot trouvé"+nb+"  nb recherche:"+i+"  dernier mot: arret:"+r_arret+" "+x_arret);

        return Liste_mot_regexp;
    }
    /**
     * This returns false for any length outside 2–7 and for lengths whose flag is off.
     */
    Boolean TestLongueur(String mot){
        Boolean resultat=false;
        switch(mot.length()) {
            case 2: if(Lg2) {resultat=true;} break;
            case 3: if(Lg3) {resultat=true;} break;
            case 4: if(Lg4) {resultat=true;} break;
            case 5: if(Lg5) {resultat=true;} break;
            case 6: if(Lg6) {resultat=true;} break;
            case 7: if(Lg7) {resultat=true;} break;
        }
        return resultat;
    }
    /**
     * This is a static nested class holding the activity through a WeakReference, so a running
     * read does not keep a finished activity alive. Every use of the activity checks get() for
     * null first.
     */
    static class LECTdicoTask extends AsyncTask<Void, String, String> {
        private final WeakReference<InputStream> inputStreamWeakReference;
        private InputStream in = null;
        private WeakReference<Alea> mActivity = null;
        private int mProgression = 0;

        public LECTdicoTask(InputStream input, Alea activity) {
            inputStreamWeakReference = new WeakReference<InputStream>(input);
            in = input;
            link(activity);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            // This runs on a worker thread. dawg_dico and dawg_terminal are passed in as they
            // stand, and a negative root index is reported as a failed read.
            String msg = "OK";
            dawg_racine = DAWG.dawg_lecture_dictionnaire(in, dawg_dico, dawg_terminal);
            if (dawg_racine<0) msg = "Lecture dictionnaire KO";
            dawg_racine = 12;
            return msg;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(String msg) {
            // onPostExecute runs on the UI thread, so these static flags change there once reading
            // ends, whatever the outcome.
            lecture_dico_termine = true;
            lecture_dico_encours = false;
            Log.i("onPostExecute dico", "Lecture dictionnaire terminée " + msg);
            if (mActivity.get() != null) {
                Toast toast = Toast.makeText(mActivity.get() , "Lecture dictionnaire terminée ", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM,0,0);
                toast.show();
            }
            // This reference comparison relies on msg being the same interned "OK" literal that
            // doInBackground returns. Any other value shows the second toast.
            if (msg != "OK") {
                if (mActivity.get() != null) {
                    Toast toast = Toast.makeText(mActivity.get(), "Lecture dictionnaire : " + msg, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                }
            }
        }


        @Override
        protected void onCancelled() {
            if (mActivity.get() != null) {
                Toast.makeText(mActivity.get(), "Annulation du traitement", Toast.LENGTH_SHORT).show();
            }
        }

        public void link(Alea activity) {
            mActivity = new WeakReference<Alea>(activity);
        }

    }
    class MyDragListener implements View.OnDragListener
    {
        @Override
        public boolean onDrag(View arg0, DragEvent dragEvent)
            {
                int action = dragEvent.getAction();
                switch (action)
                {
                    case DragEvent.ACTION_DRAG_STARTED:// Signal for the start of a drag and drop operation.
                            break;
                    case DragEvent.ACTION_DRAG_ENTERED:// the drag shadow has entered the bounding box of the View
                            break;
                    case DragEvent.ACTION_DRAG_LOCATION: break; // the user's finger is moving inside the bounding box of the View.
                    case DragEvent.ACTION_DRAG_EXITED:  // the drag shadow has just exited the bounding box of the View.
                    break;
                    case DragEvent.ACTION_DROP: //Signal to accept the data that the user has dropped.
                        // CHOIX is rebuilt from CHOIXSTR before moving anything, so the array
                        // matches the displayed draw.
                        CHOIX = CHOIXSTR.toCharArray(); //remise à l'origine avant traitement déplacement
                        ((View) dragEvent.getLocalState()).setVisibility(View.VISIBLE);
                        arg0.setVisibility(View.VISIBLE);
                        deplacement_a=-1; //initialisation index d'arrivée
                        // Ids 0–6 are the draw tiles (CHOIX) and 7–13 the placed tiles (PLACE). If
                        // the drop view is none of them, deplacement_a stays -1 and none of the
                        // moves below runs.
                        for (i=0; i<14; i++) {//recherche index arrivé
                            if (arg0.getId() == id_imageview[i] ) {
                                deplacement_a = i; //sauve id de l'imagview d'arrivé
                            }
                        }
                        // deplacement_de must already hold the index of the dragged tile. The four
                        // cases cover draw to draw, placed to draw, placed to placed, and draw to
                        // placed. Each swaps the two letters, so no letter is lost or duplicated.
                        // For example, dragging from 9 to 2 swaps PLACE[2] with CHOIX[2].
                        if (deplacement_de >=0 && deplacement_de < 7 && deplacement_a >=0 && deplacement_a < 7) {
                            char bidon = CHOIX[deplacement_a];
                            CHOIX[deplacement_a]=CHOIX[deplacement_de];
                            CHOIX[deplacement_de] = bidon;
                            CHOIXSTR = String.valueOf(CHOIX);
                            afficher_lettre_tirage(CHOIXSTR);
                            touchNb=0;
                            touchInd = -1; //    R A Z
                        }
                        if (deplacement_de >=7 && deplacement_de < 14 && deplacement_a >=0 && deplacement_a < 7) {
                            char bidon = CHOIX[deplacement_a];
                            CHOIX[deplacement_a]=PLACE[deplacement_de-7];
                            PLACE[deplacement_de-7] = bidon;
                            CHOIXSTR = String.valueOf(CHOIX);
                            afficher_lettre_tirage(CHOIXSTR);
                            touchNb=0;
                            touchInd = -1; //    R A Z
                        }
                        // deplacement_a comes from the 14-entry id table, so here it is at most 13
                        // and deplacement_a-7 stays within PLACE.
                        if (deplacement_de >=7 && deplacement_de < 14 && deplacement_a >=7) {
                            char bidon = PLACE[deplacement_a-7];
                            PLACE[deplacement_a-7]=PLACE[deplacement_de-7];
                            PLACE[deplacement_de - 7] = bidon;
                            CHOIXSTR = String.valueOf(CHOIX);
                            afficher_lettre_tirage(CHOIXSTR);
                            touchNb=0;
                            touchInd = -1; //    R A Z
                        }
                        if (deplacement_de >=0 && deplacement_de < 7 && deplacement_a >= 7) {
                            char bidon = PLACE[deplacement_a-7];
                            PLACE[deplacement_a-7]=CHOIX[deplacement_de];
                            CHOIX[deplacement_de] = bidon;
                            CHOIXSTR = String.valueOf(CHOIX);
                            afficher_lettre_tirage(CHOIXSTR);
                            touchNb=0;
                            touchInd = -1; //    R A Z
                        }
                        // The current game is saved only once XListe exists.
                        if (XListe != null) {
                            Sauve_encours();
                            Sauve_preference("ENCOURS",1);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        //Signals the end of a drag and drop operation.
                        arg0.setVisibility(View.VISIBLE);
                        View view = (View) dragEvent.getLocalState();
                        view.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view
                // receiving the rest of the drag events.
                return true;
            }
    }

}
