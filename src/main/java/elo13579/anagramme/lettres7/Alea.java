package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.os.Build;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.List;

public class Alea extends Activity {

    /**
     * These static flags are shared by every instance of this activity and keep their values for
     * as long as the process lives, not just for one activity.
     */
    static boolean Non1 = false;
    static boolean Non2 = false;
    static boolean NonC = false;
    static boolean NonF = false;

    public Button btnTirage, btnMelanger, btnTrier, btnEffacer, btnAide, btnValider, btnSolution, CommentJouer;
    public int lettre[] = new int[53], case_blanche;
    public String XListe[];
    String CHOIXSTR, LettresUtilisees, CHOIXSTR_memo, Choix_Fichier_Perso;
    int Choix_Fichier;
    /**
     * Holds 53 characters: the 26 capitals, then '?' at index 26, then the 26 lowercase letters.
     * This length matches the 53 slots of lettre, so the two must change together.
     */
    public String AZ = "ABCDEFGHIJKLMNOPQRSTUVWXYZ?abcdefghijklmnopqrstuvwxyz";
    static String str, str2, str4, str3;
    static String str3Et, str3bis, str3bisEt, str3ter, str3terEt;
    static int nb = 0, statusBarHeight = 0, titleBarHeight = 0;
    static String taillecran;
    static String orientation;
    public int deplacement_a, deplacement_de;
    int screenHeight, screenWidth, decalage_vertical;
    float screenDensity;
    private boolean Lg2, Lg3, Lg4, Lg5, Lg6, Lg7;
    private boolean bVerbe, bVerbePref;
    private CheckBox cb2, cb3, cb4, cb5, cb6, cb7, cbVerbe, cbVerbePref;
    private RadioGroup choix;
    private RadioGroup rgOuiNon1, rgOuiNon2, rgOuiNonC, rgOuiNonF;
    int PERF, PERFMAX, RATIO;
    public int i;
    public RelativeLayout layoutMain;
    private int max;
    int maxJ4567, maxK4567, maxQ4567, maxW4567, maxX4567, maxY4567, maxZ4567;
    public String versionName = "";
    /**
     * The capacities are fixed, so storing past the end throws ArrayIndexOutOfBoundsException.
     */
    String[] J4567 = new String[1500], K4567 = new String[1600], Q4567 = new String[1600], W4567 = new String[380], X4567 = new String[1800], Y4567 = new String[2400], Z4567 = new String[4700];
    /**
     * Seven slots each, indexed 0 to 6.
     */
    char[] CHOIX = new char[7], PLACE = new char[7];
    char LettreCHOIX = ' ', LettreCHOIX_sav = ' ';
    int[] SCORE = new int[6], SCOREMAX = new int[6];
    public StringBuffer buf = new StringBuffer();
    public int[] id_imageview = new int[14];
    private boolean back_answer = false;
    int[] Jtot = {0, 0, 0, 0, 0, 0, 0}, Jok = {0, 0, 0, 0, 0, 0, 0};
    int[] Ktot = {0, 0, 0, 0, 0, 0, 0}, Kok = {0, 0, 0, 0, 0, 0, 0};
    int[] Qtot = {0, 0, 0, 0, 0, 0, 0}, Qok = {0, 0, 0, 0, 0, 0, 0};
    int[] Wtot = {0, 0, 0, 0, 0, 0, 0}, Wok = {0, 0, 0, 0, 0, 0, 0};
    int[] Xtot = {0, 0, 0, 0, 0, 0, 0}, Xok = {0, 0, 0, 0, 0, 0, 0};
    int[] Ytot = {0, 0, 0, 0, 0, 0, 0}, Yok = {0, 0, 0, 0, 0, 0, 0};
    int[] Ztot = {0, 0, 0, 0, 0, 0, 0}, Zok = {0, 0, 0, 0, 0, 0, 0};
    /**
     * Starts at -1, which lies outside every valid array index.
     */
    int touchInd = -1, touchNb = 0;
    List<String> listeListe = new ArrayList<>(), listeFichier = new ArrayList<>(), listeListePerso = new ArrayList<>(), listeFichierPerso = new ArrayList<>();
    int nbliste = 0;
    private int optionchoix = 0;
    // word graph (DAWG) tables
    static int[][] dawg_dico_new = new int[29][5000];
    /**
     * With 29 rows the indexes run from 0 to 28, so the terminal index is the last row. Resizing
     * the first dimension means updating these constants too.
     */
    static int dawg_terminal_new = 28, dawg_racine_new = 13;
    static int[][] dawg_dico = new int[29][45700];
    /**
     * Same layout as the table above: the terminal index 28 is the last of its 29 rows.
     */
    static int dawg_terminal = 28, dawg_racine = 12;
    static TirageAleatoire Alea_2 = new TirageAleatoire();
    static ArrayList<String> definition = new ArrayList<>();
    static ArrayList<String> motdefini = new ArrayList<>();
    // conjugated endings of -ER and -IR verbs
    static String[] term_verbe_ER = {"E","ES","ONS","EZ","ENT","AIS","AIT","IONS","IEZ","AIENT","ERAI","ERAS","ERA","ERONS","EREZ","ERONT","AI","AS","A","AMES","ATES","ERENT","ASSE","ASSES","AT","ASSIONS","ASSIEZ","ASSENT","ERAIS","ERAIT","ERIONS","ERIEZ","ERAIENT","ANT","ANTE","EES","EE"};
    static String[] term_verbe_IR = {"I","IS","IT","ISSONS","ISSEZ","ISSENT","ISSAIS","ISSEZ","ISSAIENT","IRAI","IRAS","IRA","IRONS","IREZ","IRONT","IMES","ITES","IRENT","ISSE","ISSES","ISSIONS","ISSIEZ","ISSENT","IRAIS","IRAIT","IRIONS","IRIEZ","IRAIENT","ISSANT","ISSANTE","IE","IES"};
    /**
     * Fixed capacities, one array per capital letter, 26 arrays in all.
     */
    public String[] motA = new String[30930], motB = new String[20820], motC = new String[43750], motD = new String[45550], motE = new String[38400], motF = new String[14550], motG = new String[13270], motH = new String[7740], motI = new String[13140], motJ = new String[3170], motK = new String[1420], motL = new String[9000], motM = new String[20700], motN = new String[5450], motO = new String[6500], motP = new String[33210], motQ = new String[1400], motR = new String[40550], motS = new String[26650], motT = new String[19350], motU = new String[1350], motV = new String[8390], motW = new String[410], motX = new String[150], motY = new String[500], motZ = new String[1300];
    public String[] Mot2 = new String[100], Mot3 = new String[650], Mot4 = new String[2670], Mot5 = new String[8100], Mot6 = new String[18200], Mot7 = new String[33000];
    public String[] MotAvecJ = new String[7150], MotAvecK = new String[4800], MotAvecQ = new String[22000], MotAvecW = new String[1520], MotAvecX = new String[11000], MotAvecY = new String[17000], MotAvecZ = new String[41900];
    public int maxmot2, maxmot3, maxmot4, maxmot5, maxmot6, maxmot7, maxMotAvecJ, maxMotAvecK, maxMotAvecQ, maxMotAvecW, maxMotAvecX, maxMotAvecY, maxMotAvecZ, max_motdef;
    /**
     * Read once when the class loads, then shared by all instances.
     */
    static int currentapiVersion = Build.VERSION.SDK_INT;
    String mot_cherche_precedent = "";
    /**
     * Its 26 entries match the 26 letter arrays of motA through motZ.
     */
    public int[] max_mot = new int[26];
    String criteres = "";
    public String FONT = "<font face=serif-monospace><small>";
    /**
     * Static, so the dictionary-loading state survives a new instance of the activity.
     */
    static boolean lecture_dico_termine = false, lecture_dico_encours = false;
    static ArrayList<String> motVerbe = new ArrayList<>(), ppiVerbe = new ArrayList<>();
    static int r_depart = 0;
    static char x_arret = ' ';
    static int r_arret = -1;
}
