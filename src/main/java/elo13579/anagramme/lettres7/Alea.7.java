package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Alea extends Activity {
    public String [] XListe;
    public int i;
    public StringBuffer buf = new StringBuffer();
    String LettresUtilisees;
    /**
     * A value of 0 or more picks a standard list by index. A negative value selects the personal
     * file named in Choix_Fichier_Perso.
     */
    int Choix_Fichier;
    String Choix_Fichier_Perso;
    /**
     * listeListe and listeFichier are parallel: the same index gives the title and the asset file
     * name of one standard list.
     */
    List<String> listeListe = new ArrayList<String>();
    List<String> listeFichier = new ArrayList<String>();
    /**
     * listeListePerso and listeFichierPerso are parallel in the same way, pairing a personal
     * list's title with its file name.
     */
    List<String> listeListePerso = new ArrayList<String>();
    List<String> listeFichierPerso = new ArrayList<String>();

    static String taillecran;  // dimension ecran (LARGE, NORMAL, XLARGE)


    //---------------------------------------------------
    //-- Affichage de la liste choisie et du clavier
    //---------------------------------------------------
    void Choix_liste()
    {
        TextView textView = (TextView) findViewById(R.id.textView1);
        textView.setVisibility( View.VISIBLE);
        XListe = MiseEnFormeListe(Choix_Fichier, this).toString().split("\n");
        // AfficheClavier reads LettresUtilisees, so it must be set before that call at the end of
        // this method.
        LettresUtilisees = XListe[0];    //-- première ligne : lettres utilisées
        // Line 0 holds the letters, so the loop starts at 1. The test keeps the title and the
        // count lines and drops the rest. Word lines begin with two spaces, and the closing
        // "----------" begins with '-', which sorts below '0'. A count line is only written when
        // its group has words, so it starts with a digit from 1 to 9: "12 mot(s) de 4 lettres" is
        // kept and "  CHAT" is not. Every line after the first must hold at least one character,
        // since charAt(0) is read.
        for (i = 1; i < XListe.length; i++) {
            Log.i("Choix_liste", "Xliste " + i + " " + XListe[i] + ".");
            //-- Seuls le titre et les lignes de comptage sont affichés
            if (XListe[i].charAt(0) != ' ' && XListe[i].charAt(0) > '0')
                buf.append("<b>").append(XListe[i]).append("</b><br>");
        }
        // buf is a field that this method never resets. A second call therefore shows the earlier
        // text followed by the new one.
        textView.setText(Html.fromHtml(buf.toString()));
        ImageView fondClavier = (ImageView) findViewById(R.id.AleaImageView1);
        // A switch on a String throws NullPointerException when taillecran is null. Any value
        // other than the three cases leaves the background image unchanged.
        switch (taillecran)
        {
            case "NORMAL" : fondClavier.setImageResource(R.drawable.fondclavier1); break;
            case "LARGE" : fondClavier.setImageResource(R.drawable.fondclavier2); break;
            case "XLARGE" : fondClavier.setImageResource(R.drawable.fondclavier3); break;
            default : break;
        }
        AfficheClavier();
        Log.i("Choix_Liste", "terminé");
    }


    /**
     * First hides AleaImageView2 to 7 and the Melanger and Trier buttons, then shows all 26 letter
     * keys and the eraser. Only after that does it hide each letter absent from LettresUtilisees;
     * this pass must come last, or every key would stay visible. LettresUtilisees must be set
     * before the call. The test is case-sensitive and looks only for "A" to "Z", so a list written
     * in lowercase hides every letter key. The eraser always stays visible.
     */
    void AfficheClavier()
{
    final View clavierView = findViewById(R.id.clavier);
    clavierView.setVisibility( View.VISIBLE);
    final View imageView2 = findViewById(R.id.AleaImageView2);
    imageView2.setVisibility( View.INVISIBLE);
    final View imageView3 = findViewById(R.id.AleaImageView3);
    imageView3.setVisibility( View.INVISIBLE);
    final View imageView4 = findViewById(R.id.AleaImageView4);
    imageView4.setVisibility( View.INVISIBLE);
    final View imageView5 = findViewById(R.id.AleaImageView5);
    imageView5.setVisibility( View.INVISIBLE);
    final View imageView6 = findViewById(R.id.AleaImageView6);
    imageView6.setVisibility( View.INVISIBLE);
    final View imageView7 = findViewById(R.id.AleaImageView7);
    imageView7.setVisibility( View.INVISIBLE);
    final View bouton = findViewById(R.id.Melanger);
    bouton.setVisibility(View.INVISIBLE);
    final View bouton2 = findViewById(R.id.Trier);
    bouton2.setVisibility(View.INVISIBLE);


                //-- Clavier
                ImageView imageA = (ImageView) findViewById(R.id.ClavierImgA);
                imageA.setImageDrawable(getResources().getDrawable(R.drawable.clavier_a));
                imageA.setVisibility( View.VISIBLE);
                ImageView imageB = (ImageView) findViewById(R.id.ClavierImgB);
                imageB.setImageDrawable(getResources().getDrawable(R.drawable.clavier_b));
                imageB.setVisibility( View.VISIBLE);
                ImageView imageC = (ImageView) findViewById(R.id.ClavierImgC);
                imageC.setImageDrawable(getResources().getDrawable(R.drawable.clavier_c));
                imageC.setVisibility( View.VISIBLE);
                ImageView imageD = (ImageView) findViewById(R.id.ClavierImgD);
                imageD.setImageDrawable(getResources().getDrawable(R.drawable.clavier_d));
                imageD.setVisibility( View.VISIBLE);
                ImageView imageE = (ImageView) findViewById(R.id.ClavierImgE);
                imageE.setImageDrawable(getResources().getDrawable(R.drawable.clavier_e));
                imageE.setVisibility( View.VISIBLE);
                ImageView imageF = (ImageView) findViewById(R.id.ClavierImgF);
                imageF.setImageDrawable(getResources().getDrawable(R.drawable.clavier_f));
                imageF.setVisibility( View.VISIBLE);
                ImageView imageG = (ImageView) findViewById(R.id.ClavierImgG);
                imageG.setImageDrawable(getResources().getDrawable(R.drawable.clavier_g));
                imageG.setVisibility( View.VISIBLE);
                ImageView imageH = (ImageView) findViewById(R.id.ClavierImgH);
                imageH.setImageDrawable(getResources().getDrawable(R.drawable.clavier_h));
                imageH.setVisibility( View.VISIBLE);
                ImageView imageI = (ImageView) findViewById(R.id.ClavierImgI);
                imageI.setImageDrawable(getResources().getDrawable(R.drawable.clavier_i));
                imageI.setVisibility( View.VISIBLE);
                ImageView imageJ = (ImageView) findViewById(R.id.ClavierImgJ);
                imageJ.setImageDrawable(getResources().getDrawable(R.drawable.clavier_j));
                imageJ.setVisibility( View.VISIBLE);
                ImageView imageK = (ImageView) findViewById(R.id.ClavierImgK);
                imageK.setImageDrawable(getResources().getDrawable(R.drawable.clavier_k));
                imageK.setVisibility( View.VISIBLE);
                ImageView imageL = (ImageView) findViewById(R.id.ClavierImgL);
                imageL.setImageDrawable(getResources().getDrawable(R.drawable.clavier_l));
                imageL.setVisibility( View.VISIBLE);
                ImageView imageM = (ImageView) findViewById(R.id.ClavierImgM);
                imageM.setImageDrawable(getResources().getDrawable(R.drawable.clavier_m));
                imageM.setVisibility( View.VISIBLE);
                ImageView imageN = (ImageView) findViewById(R.id.ClavierImgN);
                imageN.setImageDrawable(getResources().getDrawable(R.drawable.clavier_n));
                imageN.setVisibility( View.VISIBLE);
                ImageView imageO = (ImageView) findViewById(R.id.ClavierImgO);
                imageO.setImageDrawable(getResources().getDrawable(R.drawable.clavier_o));
                imageO.setVisibility( View.VISIBLE);
                ImageView imageP = (ImageView) findViewById(R.id.ClavierImgP);
                imageP.setImageDrawable(getResources().getDrawable(R.drawable.clavier_p));
                imageP.setVisibility( View.VISIBLE);
                ImageView imageQ = (ImageView) findViewById(R.id.ClavierImgQ);
                imageQ.setImageDrawable(getResources().getDrawable(R.drawable.clavier_q));
                imageQ.setVisibility( View.VISIBLE);
                ImageView imageR = (ImageView) findViewById(R.id.ClavierImgR);
                imageR.setImageDrawable(getResources().getDrawable(R.drawable.clavier_r));
                imageR.setVisibility( View.VISIBLE);
                ImageView imageS = (ImageView) findViewById(R.id.ClavierImgS);
                imageS.setImageDrawable(getResources().getDrawable(R.drawable.clavier_s));
                imageS.setVisibility( View.VISIBLE);
                ImageView imageT = (ImageView) findViewById(R.id.ClavierImgT);
                imageT.setImageDrawable(getResources().getDrawable(R.drawable.clavier_t));
                imageT.setVisibility( View.VISIBLE);
                ImageView imageU = (ImageView) findViewById(R.id.ClavierImgU);
                imageU.setImageDrawable(getResources().getDrawable(R.drawable.clavier_u));
                imageU.setVisibility( View.VISIBLE);
                ImageView imageV = (ImageView) findViewById(R.id.ClavierImgV);
                imageV.setImageDrawable(getResources().getDrawable(R.drawable.clavier_v));
                imageV.setVisibility( View.VISIBLE);
                ImageView imageW = (ImageView) findViewById(R.id.ClavierImgW);
                imageW.setImageDrawable(getResources().getDrawable(R.drawable.clavier_w));
                imageW.setVisibility( View.VISIBLE);
                ImageView imageX = (ImageView) findViewById(R.id.ClavierImgX);
                imageX.setImageDrawable(getResources().getDrawable(R.drawable.clavier_x));
                imageX.setVisibility( View.VISIBLE);
                ImageView imageY = (ImageView) findViewById(R.id.ClavierImgY);
                imageY.setImageDrawable(getResources().getDrawable(R.drawable.clavier_y));
                imageY.setVisibility( View.VISIBLE);
                ImageView imageZ = (ImageView) findViewById(R.id.ClavierImgZ);
                imageZ.setImageDrawable(getResources().getDrawable(R.drawable.clavier_z));
                imageZ.setVisibility( View.VISIBLE);
                ImageView imageGomme = (ImageView) findViewById(R.id.ClavierImgGomme);
                imageGomme.setImageDrawable(getResources().getDrawable(R.drawable.clavier_gomme));
                imageGomme.setVisibility( View.VISIBLE);
                //-- On enlève du clavier les lettre non utilisées
                if ( !LettresUtilisees.contains("A")) ((ImageView) findViewById(R.id.ClavierImgA)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("B")) ((ImageView) findViewById(R.id.ClavierImgB)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("C")) ((ImageView) findViewById(R.id.ClavierImgC)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("D")) ((ImageView) findViewById(R.id.ClavierImgD)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("E")) ((ImageView) findViewById(R.id.ClavierImgE)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("F")) ((ImageView) findViewById(R.id.ClavierImgF)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("G")) ((ImageView) findViewById(R.id.ClavierImgG)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("H")) ((ImageView) findViewById(R.id.ClavierImgH)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("I")) ((ImageView) findViewById(R.id.ClavierImgI)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("J")) ((ImageView) findViewById(R.id.ClavierImgJ)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("K")) ((ImageView) findViewById(R.id.ClavierImgK)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("L")) ((ImageView) findViewById(R.id.ClavierImgL)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("M")) ((ImageView) findViewById(R.id.ClavierImgM)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("N")) ((ImageView) findViewById(R.id.ClavierImgN)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("O")) ((ImageView) findViewById(R.id.ClavierImgO)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("P")) ((ImageView) findViewById(R.id.ClavierImgP)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("Q")) ((ImageView) findViewById(R.id.ClavierImgQ)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("R")) ((ImageView) findViewById(R.id.ClavierImgR)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("S")) ((ImageView) findViewById(R.id.ClavierImgS)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("T")) ((ImageView) findViewById(R.id.ClavierImgT)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("U")) ((ImageView) findViewById(R.id.ClavierImgU)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("V")) ((ImageView) findViewById(R.id.ClavierImgV)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("W")) ((ImageView) findViewById(R.id.ClavierImgW)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("X")) ((ImageView) findViewById(R.id.ClavierImgX)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("Y")) ((ImageView) findViewById(R.id.ClavierImgY)).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("Z")) ((ImageView) findViewById(R.id.ClavierImgZ)).setVisibility( View.INVISIBLE);
}


    //---------------------------------------------------
    //-- Mise en forme de la liste de mots
    //---------------------------------------------------
    StringBuilder MiseEnFormeListe(int NumListe, Context context) {
        // Returns text in a fixed layout that Choix_liste splits on "\n". Line 0 holds the
        // distinct letters in sorted order and line 1 the title. Then, for each length from 7 down
        // to 2 that has words, a count line is followed by each word prefixed with two spaces. The
        // last line is "----------". For example, the words "CHAT" and "ACH" give "ACHT", the
        // title, "1 mot(s) de 4 lettres", "  CHAT", "1 mot(s) de 3 lettres" and "  ACH". A
        // duplicate word is listed and counted each time it appears.
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager =  context.getAssets();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String titre = null;
        String chaine = null;
        ArrayList<String> mot2lettres = new ArrayList<String>();
        ArrayList<String> mot3lettres = new ArrayList<String>();
        ArrayList<String> mot4lettres = new ArrayList<String>();
        ArrayList<String> mot5lettres = new ArrayList<String>();
        ArrayList<String> mot6lettres = new ArrayList<String>();
        ArrayList<String> mot7lettres = new ArrayList<String>();
        ArrayList<String> listeLettresUtilisees = new ArrayList<String>();
        String aaa;

        mot2lettres.clear();
        mot3lettres.clear();
        mot4lettres.clear();
        mot5lettres.clear();
        mot6lettres.clear();
        mot7lettres.clear();
        listeLettresUtilisees.clear();

        try {
            // A non-negative NumListe indexes listeFichier for the asset name and listeListe for
            // the title. A negative value opens Choix_Fichier_Perso from the app's private files
            // instead.
            if (NumListe >= 0) {    //-- Le choix est dans la liste standard
                inputStream = assetManager.open(listeFichier.get(NumListe));
            }
            else                    //-- Le choix est dans la liste perso
                inputStream = openFileInput(Choix_Fichier_Perso);
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);

            // Only a personal file carries its title on its first line. In a standard asset, the
            // first line is read as a word.
            if (NumListe >= 0) {
                titre = listeListe.get(NumListe);
            }
            else {
                titre = bufferedReader.readLine();
            }
            while ((chaine = bufferedReader.readLine()) != null) {
                switch (chaine.length())
                {
                    case 2 : mot2lettres.add(chaine); break;
                    case 3 : mot3lettres.add(chaine); break;
                    case 4 : mot4lettres.add(chaine); break;
                    case 5 : mot5lettres.add(chaine); break;
                    case 6 : mot6lettres.add(chaine); break;
                    case 7 : mot7lettres.add(chaine); break;
                    default : break;
                }
                // Letters are collected from every line of up to 7 characters, including
                // one-letter lines that no group lists. So the keyboard can offer a letter that
                // appears in no listed word. Longer lines add neither a word nor a letter.
                if ( chaine.length() <= 7) {    //-- on omet les mots trop longs !!!
                    for (int ind = 0; ind < chaine.length(); ind++)
                    {
                        aaa = chaine.substring(ind, ind + 1);
                        if (listeLettresUtilisees.contains(aaa) == false)
                            listeLettresUtilisees.add(chaine.substring(ind, ind + 1));
                    }
                }

            }
        } catch (FileNotFoundException fne) {
            Log.i("MiseEnFormeListe", "FileNotFoundException: " + Choix_Fichier_Perso );
            Toast.makeText(Alea.this, "FileNotFoundException", Toast.LENGTH_LONG).show();
        } catch (Throwable ex) {
            Toast.makeText(Alea.this, "Exception : " + ex.toString(), Toast.LENGTH_LONG).show();
        }
        // Also reached after an exception, so the text is built from whatever was read before the
        // failure. If the title was never set, StringBuilder.append writes "null" as line 1.
        // String order puts uppercase before lowercase.
        Collections.sort(listeLettresUtilisees);
        String chaine3 = "";
        for (int ind = 0; ind < listeLettresUtilisees.size(); ind++) {
            chaine3 += listeLettresUtilisees.get(ind).toString();
        }
        Log.i("MiseEnFormeListe", "Liste des lettres utilisées : " + chaine3);
        sb.append(chaine3);      //-- Lettres utilisées dans la liste
        sb.append("\n");
        sb.append(titre);    //-- Titre de la liste
        sb.append("\n");
        if (mot7lettres.size() != 0) {
            sb.append(mot7lettres.size());
            sb.append(" mot(s) de 7 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot7lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot7lettres.get(ind));
                sb.append("\n");
            }
        }
        if (mot6lettres.size() != 0) {
            sb.append(mot6lettres.size());
            sb.append(" mot(s) de 6 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot6lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot6lettres.get(ind));
                sb.append("\n");
            }
        }
        if (mot5lettres.size() != 0) {
            sb.append(mot5lettres.size());
            sb.append(" mot(s) de 5 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot5lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot5lettres.get(ind));
                sb.append("\n");
            }
        }
        if (mot4lettres.size() != 0) {
            sb.append(mot4lettres.size());
            sb.append(" mot(s) de 4 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot4lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot4lettres.get(ind));
                sb.append("\n");
            }
        }
        if (mot3lettres.size() != 0) {
            sb.append(mot3lettres.size());
            sb.append(" mot(s) de 3 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot3lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot3lettres.get(ind));
                sb.append("\n");
            }
        }
        if (mot2lettres.size() != 0) {
            sb.append(mot2lettres.size());
            sb.append(" mot(s) de 2 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot2lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot2lettres.get(ind));
                sb.append("\n");
            }
        }
        sb.append("----------\n");
        Log.i("MiseEnFormeListe", sb.toString());
        return sb;
    }

    //=================================================================================
    //-- Suppression d'une liste de mots personnelle
    //---------------------------------------------------
    private boolean back_answer=false;

    /**
     * Shows the personal lists in a popup anchored on AleaImageView7. Deletes the chosen file only
     * after a yes/no confirmation.
     */
    public void AnnulationListe() {
        //-- Recherche des listes personnelles
        final PopupMenu popup = menuListePerso(findViewById(R.id.AleaImageView7));
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The item id is used as an index into both listeFichierPerso and listeListePerso.
                // So the menu's item ids must match positions in these two parallel lists.
                int NumListePerso = item.getItemId();
                final String Fichier_Perso = listeFichierPerso.get(NumListePerso);
                final String Liste_Perso = listeListePerso.get(NumListePerso);
                // With setCancelable(false), the dialog closes only through Oui or Non, not
                // through the back key or a touch outside.
                final AlertDialog.Builder builder = new AlertDialog.Builder(Alea.this);
                builder.setMessage("Suppression de \r\n" + Liste_Perso + "\r\n" + "(" +  Fichier_Perso + ")\r\n" + "Corfimez-vous ?")
                        .setCancelable(false)
                        .setPositiveButton("Oui",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        deleteFile(Fichier_Perso);
                                        // After a deletion, AnnulationListe runs again as long as
                                        // ChercheListes() returns non-empty text, so several lists
                                        // can be removed in a row. The chain stops once it returns
                                        // an empty string.
                                        if (ChercheListes().toString().length() != 0) {
                                            AnnulationListe();
                                        }
                                    }
                                })
                        .setNegativeButton("Non",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface d, int id) {
                                        back_answer=false;
                                    }
                                });
                final AlertDialog alert = builder.create();
                alert.show();
                return true;
            }
        });
    }

}
