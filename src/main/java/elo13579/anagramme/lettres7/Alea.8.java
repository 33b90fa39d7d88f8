package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * The criteria are kept in static fields so that each new opening of the dialog is pre-filled with
 * the last answers given.
 */
public class Alea extends Activity{/* choix et affichage d'une liste */

    static String str2;    // réponses de la grille de critères
    static String str3;
    static String str3bis;
    static String str3ter;
    static String str4;
    static String str3Et;    // réponses de la grille de critères ; secondaires
    static String str3bisEt;
    static String str3terEt;
    static String taillecran;
    private RadioGroup choix;
    private CheckBox cbVerbe, cbVerbePref;
    private boolean bVerbe, bVerbePref;
    private CheckBox cb2, cb3, cb4, cb5, cb6, cb7;
    private boolean Lg2 , Lg3, Lg4, Lg5, Lg6, Lg7;
    private RadioGroup rgOuiNonC, rgOuiNon1,rgOuiNon2,rgOuiNonF;
    static boolean NonC, Non1, Non2, NonF;
    private int optionchoix = 0;
    String criteres = "";
    public int i;
    public RelativeLayout layoutMain;
    /**
     * Reset to ' ' and -1 before each search started from this dialog.
     */
    static char x_arret; // permet interruption de la recherche en cours
    static int r_arret;

    //creation liste
    public void CreationListe(){
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(this);
        LayoutInflater inflater;
        View layout;
        inflater = getLayoutInflater();
        layout = inflater.inflate(R.layout.criteres,
                null);
        final EditText mot2 = (EditText) layout.findViewById(R.id.editTextCommence);
        final EditText mot3 = (EditText) layout.findViewById(R.id.editTextContientOu1);
        final EditText mot3bis = (EditText) layout.findViewById(R.id.editTextContientOu2);
        final EditText mot3ter = (EditText) layout.findViewById(R.id.editTextContientOu3);
        final EditText mot4 = (EditText) layout.findViewById(R.id.editTextFiniPar);

        final EditText mot3Et = (EditText) layout.findViewById(R.id.editTextContientEt1);
        final EditText mot3bisEt = (EditText) layout.findViewById(R.id.editTextContientEt2);
        final EditText mot3terEt = (EditText) layout.findViewById(R.id.editTextContientEt3);

        mot2.setText(str2);
        mot3.setText(str3);
        mot3bis.setText(str3bis);
        mot3ter.setText(str3ter);
        mot4.setText(str4);
        mot3Et.setText(str3Et);
        mot3bisEt.setText(str3bisEt);
        mot3terEt.setText(str3terEt);

        final CheckBox cbVerbetmp = (CheckBox) layout.findViewById(R.id.BoxVerbes);
        final CheckBox cbVerbePreftmp = (CheckBox) layout.findViewById(R.id.BoxVerbesPref);
        final CheckBox cb2tmp = (CheckBox) layout.findViewById(R.id.Box2);
        final CheckBox cb3tmp = (CheckBox) layout.findViewById(R.id.Box3);
        final CheckBox cb4tmp = (CheckBox) layout.findViewById(R.id.Box4);
        final CheckBox cb5tmp = (CheckBox) layout.findViewById(R.id.Box5);
        final CheckBox cb6tmp = (CheckBox) layout.findViewById(R.id.Box6);
        final CheckBox cb7tmp = (CheckBox) layout.findViewById(R.id.Box7);

        choix = (RadioGroup) layout.findViewById(R.id.radioMaxi);
        // A value of 0 means no maximum has been chosen yet. The default depends on taillecran:
        // LARGE gives 50, XLARGE gives 100, anything else gives 10. taillecran must be set before
        // this dialog opens.
        if (optionchoix == 0) {
            if (taillecran.equals("LARGE")) optionchoix = R.id.radioButton50;
            else if (taillecran.equals("XLARGE")) optionchoix = R.id.radioButton100;
            else optionchoix = R.id.radioButton10;
            choix.check(optionchoix);
        }
        else choix.check(optionchoix);

        cbVerbetmp.setChecked(bVerbe);
        cbVerbePreftmp.setChecked(bVerbePref);
        cb2tmp.setChecked(Lg2);
        cb3tmp.setChecked(Lg3);
        cb4tmp.setChecked(Lg4);
        cb5tmp.setChecked(Lg5);
        cb6tmp.setChecked(Lg6);
        cb7tmp.setChecked(Lg7);

        rgOuiNonC = (RadioGroup) layout.findViewById(R.id.radioOuiNonC);
        if(Alea.NonC) rgOuiNonC.check(R.id.radioNonC);
        rgOuiNon1 = (RadioGroup) layout.findViewById(R.id.radioOuiNon1);
        if(Alea.Non1) rgOuiNon1.check(R.id.radioNon1);
        rgOuiNon2 = (RadioGroup) layout.findViewById(R.id.radioOuiNon2);
        if(Alea.Non2) rgOuiNon2.check(R.id.radioNon2);
        rgOuiNonF = (RadioGroup) layout.findViewById(R.id.radioOuiNonF);
        if(Alea.NonF) rgOuiNonF.check(R.id.radioNonF);

        // Gerer le bouton effacer

        Button bE =(Button) layout.findViewById(R.id.buttonEffacer);
        // Effacer only resets the dialog's widgets to the defaults: empty fields, screen-size
        // maximum, verbs off, every length ticked, all "Oui". The stored criteria change only when
        // OK is pressed.
        bE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mot2.setText(""); mot3.setText(""); mot3bis.setText(""); mot3ter.setText("");;mot4.setText("");
                mot3Et.setText(""); mot3bisEt.setText(""); mot3terEt.setText("");
                if (taillecran.equals("LARGE")) choix.check(R.id.radioButton50);
                else if (taillecran.equals("XLARGE")) choix.check(R.id.radioButton100);
                else choix.check(R.id.radioButton10);
                cbVerbetmp.setChecked(false);
                cbVerbePreftmp.setChecked(false);
                cb2tmp.setChecked(true);
                cb3tmp.setChecked(true);
                cb4tmp.setChecked(true);
                cb5tmp.setChecked(true);
                cb6tmp.setChecked(true);
                cb7tmp.setChecked(true);
                rgOuiNonC.check(R.id.radioOuiC);
                rgOuiNon1.check(R.id.radioOui1);
                rgOuiNon2.check(R.id.radioOui2);
                rgOuiNonF.check(R.id.radioOuiF);
            }
        });

        alert.setView(layout);
        final TextView disp1 = (TextView) findViewById(R.id.textView1) ;
        disp1.setText("");
        alert.setMessage("Saisir les critères de recherche ")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AlertDialog td = (AlertDialog) dialog;
                        EditText st = (EditText) td.findViewById(R.id.editTextCommence);
                        EditText st3 = (EditText) td.findViewById(R.id.editTextContientOu1);
                        EditText st3bis = (EditText) td.findViewById(R.id.editTextContientOu2);
                        EditText st3ter = (EditText) td.findViewById(R.id.editTextContientOu3);
                        EditText st4 = (EditText) td.findViewById(R.id.editTextFiniPar);

                        EditText st3Et = (EditText) td.findViewById(R.id.editTextContientEt1);
                        EditText st3bisEt = (EditText) td.findViewById(R.id.editTextContientEt2);
                        EditText st3terEt = (EditText) td.findViewById(R.id.editTextContientEt3);

                        // options verbes
                        cbVerbe = (CheckBox) td.findViewById(R.id.BoxVerbes) ;
                        bVerbe = cbVerbe.isChecked();
                        cbVerbePref = (CheckBox) td.findViewById(R.id.BoxVerbesPref) ;
                        bVerbePref = cbVerbePref.isChecked();
                        // Prefixed verbs override plain verbs, so at most one of bVerbe and
                        // bVerbePref is true after OK.
                        if (bVerbePref) bVerbe = false;

                        // The criteria are stored in upper case, so the search and the title see
                        // the same case whatever was typed. A field whose view is not found keeps
                        // its previous value.
                        if(st != null)  str2 = st.getText().toString().toUpperCase();
                        if(st4 != null)  str4 = st4.getText().toString().toUpperCase();

                        if(st3Et != null)  str3Et = st3Et.getText().toString().toUpperCase() ;
                        if(st3bisEt != null)  str3bisEt = st3bisEt.getText().toString().toUpperCase() ;
                        if(st3terEt != null)  str3terEt = st3terEt.getText().toString().toUpperCase();

                        if(st3 != null)  str3 = st3.getText().toString().toUpperCase() ;
                        if(st3bis != null)  str3bis = st3bis.getText().toString().toUpperCase() ;
                        if(st3ter != null)  str3ter = st3ter.getText().toString().toUpperCase();

                        final TextView disp1 = (TextView) findViewById(R.id.textView1) ;
                        disp1.setText("...");
                        disp1.setText("Recherche en cours...");

                        cb2 = (CheckBox) td.findViewById(R.id.Box2) ;
                        Lg2 = cb2.isChecked();
                        cb3 = (CheckBox) td.findViewById(R.id.Box3) ;
                        Lg3 = cb3.isChecked();
                        cb4 = (CheckBox) td.findViewById(R.id.Box4);
                        Lg4 = cb4.isChecked();
                        cb5 = (CheckBox) td.findViewById(R.id.Box5) ;
                        Lg5 = cb5.isChecked();
                        cb6 = (CheckBox) td.findViewById(R.id.Box6);
                        Lg6 = cb6.isChecked();
                        cb7 = (CheckBox) td.findViewById(R.id.Box7);
                        Lg7 = cb7.isChecked();
                        choix = (RadioGroup) td.findViewById(R.id.radioMaxi);
                        // Remembered so that the next opening of the dialog pre-selects the same
                        // maximum.
                        optionchoix = choix.getCheckedRadioButtonId();

                        // Each flag is true whenever the "Oui" button is not the checked one,
                        // including when neither button is checked.
                        NonC = ! (rgOuiNonC.getCheckedRadioButtonId() == R.id.radioOuiC);
                        Non1 = ! (rgOuiNon1.getCheckedRadioButtonId() == R.id.radioOui1);
                        Non2 = ! (rgOuiNon2.getCheckedRadioButtonId() == R.id.radioOui2);
                        NonF = ! (rgOuiNonF.getCheckedRadioButtonId() == R.id.radioOuiF);
                        // The prefixed verbs option always forces the maximum to the 10-line
                        // choice, whatever was picked.
                        if (bVerbePref) {
                            optionchoix = R.id.radioButton10;
                            disp1.setText("Recherche en cours... \nOption verbes avec préfixes\n -> nombre de lignes forcé à 10...");
                        }
                        criteres = calcul_critere_recherche();
                        // calcul_critere_recherche signals bad syntax by returning the text
                        // "ERREUR". In that case no search is run.
                        if(criteres.equals("ERREUR")){
                            disp1.setText("Erreur de syntaxe des critères de recherche.\nDésolé.\n\nRéessayer");
                        }
                        else {
                            // The search is posted rather than run here, so it still runs on the
                            // UI thread but only after this click handler returns, which lets the
                            // dialog close and the progress text set above be drawn first.
                            layoutMain.post(new Runnable() {
                                @Override
                                public void run() {
                                    final TextView disp1 = (TextView) findViewById(R.id.textView1);
                                    // The interruption request is cleared before every search, so
                                    // a stop asked for during an earlier search does not end this
                                    // one.
                                    x_arret = ' '; //raz de la lettre demandant interruption
                                    r_arret = -1;
                                    String strfinal, strNbMots;
                                    // recherche
                                    if (criteres.length() != 0) {
                                        strfinal = chercheRegExp(criteres, 0);
                                        String strLgs = "";
                                        // préparer l'affichage pour les tailles de mots
                                        if (Lg2 && Lg3 && Lg4 && Lg5 && Lg6 && Lg7) strLgs = "";
                                        else {
                                            if (Lg2) strLgs += "" + 2;
                                            if (Lg3) {
                                                if (Lg2) strLgs += ", 3";
                                                else strLgs += "3";
                                            }
                                            if (Lg4) {
                                                if (!Lg2 && !Lg3) strLgs += "4";
                                                else strLgs += ", 4";
                                            }
                                            if (Lg5) {
                                                if (!Lg2 && !Lg3 && !Lg4) strLgs += "5";
                                                else strLgs += ", 5";
                                            }
                                            if (Lg6) {

                                                if (!Lg2 && !Lg3 && !Lg4 && !Lg5) strLgs += "6";
                                                else strLgs += ", 6";
                                            }
                                            if (Lg7) {

                                                if (!Lg2 && !Lg3 && !Lg4 && !Lg5 && !Lg6)
                                                    strLgs += "7";
                                                else strLgs += ", 7";
                                            }
                                            strLgs += " l.";
                                        }

                                        //Affichage du nombre consolidé des critères
                                        strNbMots = strLgs;
                                        if (bVerbe) strNbMots = "Verbes " + strNbMots;
                                        if (str2.length() != 0) {
                                            if (NonC) strNbMots += " ne commençant pas par " + str2;
                                            else strNbMots += " commençant par " + str2;
                                        }
                                        if (str4.length() != 0) {
                                            if (NonF) strNbMots += " ne finissant pas par " + str4;
                                            else strNbMots += " finissant par " + str4;
                                        }
                                        if (str3.length() != 0) {
                                            if (!Non1) strNbMots += " avec " + str3;
                                            else strNbMots += " sans " + str3;
                                        }
                                        // Each alternative gets "avec" if it is the first
                                        // non-empty field of its group, and a joining word ("ou"
                                        // or "et") after an earlier one.
                                        if (str3bis.length() != 0) {
                                            if (str3.length() != 0) strNbMots += " ou " + str3bis;
                                            else strNbMots += " avec " + str3bis;
                                        }
                                        if (str3ter.length() != 0) {
                                            if (str3.length() != 0 || str3bis.length() != 0)
                                                strNbMots += " ou " + str3ter;
                                            else strNbMots += " avec " + str3ter;
                                        }
                                        // Only the first "Et" field has a yes/no choice through
                                        // Non2. The second and third "Et" fields are always worded
                                        // as required.
                                        if (str3Et.length() != 0) {
                                            if (!Non2) {
                                                if (str3.length() != 0 || str3bis.length() != 0 || str3ter.length() != 0)
                                                    strNbMots += " et " + str3Et;
                                                else strNbMots += " avec " + str3Et;
                                            } else {
                                                if (str3.length() != 0 || str3bis.length() != 0 || str3ter.length() != 0)
                                                    strNbMots += " et sans " + str3Et;
                                                else strNbMots += " sans " + str3Et;
                                            }
                                        }
                                        if (str3bisEt.length() != 0) {
                                            if (str3.length() != 0 || str3bis.length() != 0 || str3ter.length() != 0 || str3Et.length() != 0)
                                                strNbMots += " et " + str3bisEt;
                                            else strNbMots += " avec " + str3bisEt;
                                        }
                                        if (str3terEt.length() != 0) {
                                            if (str3.length() != 0 || str3bis.length() != 0 || str3ter.length() != 0 || str3Et.length() != 0 || str3bisEt.length() != 0)
                                                strNbMots += " et " + str3terEt;
                                            else strNbMots += " avec " + str3terEt;
                                        }
                                        Log.i("creationListe", "titre=" + strNbMots);
                                        disp1.setText(strNbMots + "\n" + strfinal);
                                        final View scroll = (View) findViewById(R.id.AideScroll); // récupérer l'aide
                                        scroll.setVisibility(View.INVISIBLE); // suppression de l'aide
                                        // The list is saved only when the result is neither empty
                                        // nor cut off at the limit. The NUMLISTE counter is saved
                                        // only after the file has been written, so a failed write
                                        // does not take up a number.
                                        if (!strfinal.contains("0 mot(s)") && !strfinal.contains("limite")) {int numliste = Lire_preference("NUMLISTE",0);numliste++;
                                            // The number is zero-padded to four digits, so 7 gives
                                            // LISTE0007.txt. From 10000 on the name grows to five
                                            // digits.
                                            try {String fileName = String.format("LISTE%04d.txt",numliste);
                                                OutputStreamWriter Liste = new OutputStreamWriter(
                                                        openFileOutput(fileName , 0));
                                                // Element 0 of strfinal is skipped. The criteria
                                                // title takes its place as the file's first line,
                                                // which is the line ChercheListes reads back.
                                                String[] Mots = strfinal.split("\n");
                                                Liste.write(strNbMots+"\n");
                                                for (int i = 1; i < Mots.length; i++) Liste.write(Mots[i]+"\n");
                                                Liste.close();
                                                Sauve_preference("NUMLISTE",numliste);
                                             }
                                            catch (Throwable t) {
                                                Log.i("CreationListe", "Exception : " + t.toString());
                                                Toast.makeText(Alea.this, "Exception : " + t.toString(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            }
                            );
                        }
                    }}
                )
                .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                    // Clears the waiting text set after show, so cancelling leaves the result area
                    // empty.
                    public void onClick(DialogInterface dialog, int id) {
                        final TextView disp1 = (TextView) findViewById(R.id.textView1) ;
                        disp1.setText("");
                        dialog.dismiss();
                    }
                }).create();
        alert.show();
        final TextView disp2 = (TextView) findViewById(R.id.textView1) ;
        disp2.setText("");
        // This text is shown while the dialog is still open. Annuler clears it again, and OK
        // replaces it.
        disp2.setText("Recherche en cours... ");
    }

    /**
     * Builds, for every file numbered from 1 to NUMLISTE, two CRLF-ended lines: its saved title,
     * then its file name, e.g. "Verbes 5 l.\r\nLISTE0003.txt\r\n". Numbers whose file cannot be
     * opened or read are skipped.
     */
    StringBuilder ChercheListes() {
        StringBuilder Contenu = new StringBuilder();
        int nbListes = Lire_preference("NUMLISTE",0);
        for (int i=1;i<=nbListes;i++){
            String filename=String.format("LISTE%04d.txt",i);
            try{
                InputStream  Liste = openFileInput(filename);
                if (Liste != null) {
                    InputStreamReader entree = new InputStreamReader(Liste);
                    BufferedReader bufferedReader = new BufferedReader(entree);
                    // Only the first line, the title written at save time, is read. Closing the
                    // underlying stream is enough to release the file.
                    String texteLu = bufferedReader.readLine();
                    Liste.close();
                    Contenu.append(texteLu+"\r\n"+String.format("LISTE%04d.txt",i) +"\r\n");
                    Log.i("ChercheListe","trouvé : "+texteLu+";"+i);
                }
            }
            catch (Throwable e) {Log.i("ChercheListe",filename+" absent");}}
        // With no saved lists, or NUMLISTE at 0, the result is empty.
        Log.i("ChercheListe","return:"+Contenu);
        return Contenu;
    }
}
