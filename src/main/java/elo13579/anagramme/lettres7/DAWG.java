/*
 * Loads a word graph from a text stream into an int table and runs anagram searches over it for a
 * draw of letters, where '?' is a blank tile. dawg_lecture_dictionnaire fills Dico with one column
 * per input line and returns the column of the line "#", or -1 if no such line is read.
 * dawg_existe and dawg_mot_admis walk Dico from column 1 to test prefixes and whole words.
 * dawg_RECHERCHE clears the static per-length lists and starts a word with each draw letter.
 * dawg_complement_a_droite then appends the remaining tiles recursively, and MotValide files each
 * accepted word by length. The lists are static state shared by these methods, so a search's words
 * stay in them until the next dawg_RECHERCHE clears them, and the returned text is built from
 * them.
 */
package elo13579.anagramme.lettres7;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class DAWG {

	   /**
	    * Index 0 is a space, 1 to 26 are A to Z and 27 is the blank '?'. These indexes are the row
	    * numbers of Dico, and the loops over 1..26 in this class pick letters by the same index.
	    */
	   static String AZ = " ABCDEFGHIJKLMNOPQRSTUVWXYZ?";
	   static String aAZ = " @ABCDEFGHIJKLMNOPQRSTUVWXYZ?";// le blanc est ?

	   static boolean TRACE_epuration_du_tirage=false;
	   static boolean TRACE_dawg_complement_a_gauche=false;
	   static boolean TRACE_dawg_complement_a_droite=false;


	   // Lecture du dictionnaire DAWG

	   public static int dawg_lecture_dictionnaire(InputStream instream,
       int[][] Dico, int MAX_LETTRES
       )
	   {
 		  // Skips the first two lines; each later line becomes column No_ligne, counting from 1,
 		  // so Dico needs MAX_LETTRES+1 rows and more columns than there are lines. In a column,
 		  // each letter row holds the target column, with 0 meaning no edge, and row MAX_LETTRES
 		  // holds 1 when the node ends a word.
 		  String tmp;
 		  String[] mots;

		   BufferedReader in;
	       
           int No_ligne=1;
		   int car=0;// position dans AZ de la lettre lue
		   int cod=0;// numéro de la ligne suivante pour cette lettre
		   
		   int idxRacine=-1;

		   // Any exception, such as a malformed line or a column past Dico's size, is only
		   // printed; reading stops there and the root index found so far is returned.
		   try {
		        in =new BufferedReader(new InputStreamReader(instream));
		       
               // The header lines are discarded unread, so the first node line is column 1, where
               // dawg_mot_admis and dawg_existe start their walks.
               in.readLine();
               in.readLine();

               // boucle principale  lecture
		       No_ligne=1;
		       while ((tmp = in.readLine()) != null)
		       {
		           // The column is cleared first, so only the transitions listed on this line
		           // remain in it.
		           for (int i=0;i<MAX_LETTRES+1;i++)
		           {
		    		   Dico[i][No_ligne]=0;
				   }
		   		   
		    	   // Progress goes to standard output at columns 1, 10001, 20001 and so on.
		    	   if ((No_ligne % 10000)==1) System.out.println(" "+No_ligne+" "+tmp);
		   		   
		   		   // Décomposition de la ligne en transitions séparées par '-' : lettre suivie du numéro de ligne
		    	   mots=tmp.split("-");
		   		   // The "#" line has no letter token, so the loop below also marks this column as
		   		   // a word end.
		   		   if (tmp.equals("#")) idxRacine=No_ligne;// déterminé en lisant le fichier
		   		   
		           // Example: the line "A12-B40" read as line 5 sets Dico[1][5]=12 and
		           // Dico[2][5]=40. A token whose first character is not in AZ only sets the
		           // end-of-word flag in row MAX_LETTRES.
		           for (int j = 0; j < mots.length; j++) 
		           {
		        	  
		        	  // An empty token, as from an empty line, makes substring throw, and a letter
		        	  // followed by a non-number makes parseInt throw; either one ends the read
		        	  // through the catch below.
		        	  car = AZ.indexOf(mots[j].substring(0, 1));
		        	  if (car >= 0) {
		        		  cod = Integer.parseInt(mots[j].substring(1)); 
		        		  Dico[car][No_ligne]=cod;
		        	  }
		        	  else {
		        		  // marque de fin de mot
		        		  Dico[MAX_LETTRES][No_ligne]=1;
				      }
		               
		           }       	   
                   No_ligne++;


		       } // fin lecture

		       instream.close();
			   System.out.println(" "+No_ligne+" terminé. racine:"+idxRacine);
		   } catch (FileNotFoundException e) {
				System.out.println("FileNotFoundException dawg_dico : "+e.toString());
		   } catch (Throwable t) {
				System.out.println("Exception dawg_dico : "+t.toString());
		   }
		   
		   return idxRacine;
	   }

   	   /**
   	    * When true, dawg_mot_admis logs each step, and each word it accepts, to the Android log.
   	    */
   	   static boolean TRACE_dawg_mot_admis=false;
	   static boolean dawg_mot_admis( String Verifier, int[][] Dico, int MAX_LETTRES, int idxRacine)
       {
    	   // Returns true only when the whole word is a path from column 1 and its last node has
    	   // the end-of-word flag. Uppercasing lets lowercase blank letters match, and a character
    	   // outside AZ gives index -1, so the array access throws. Example: for "ET", row 5 of
    	   // column 1 leads to the node for "E", and row 20 of that node leads to the node for
    	   // "ET". The word is admitted if that node's row MAX_LETTRES is non-zero.
    	   String tmp=Verifier.toUpperCase();
    	   boolean mot_admis=true;
    	   int lt=tmp.length();
    	   int c;
    	   int a=1;
    	   int s=0;
    	   for (c=0; c<lt; c++)
    	   {
    		   int L=AZ.indexOf(tmp.charAt(c));
    		   s=Dico[L][a];
    		   if (TRACE_dawg_mot_admis)  Log.i("dawg_mot_admis",Verifier.substring(c,c+1)+":"+L+" a:"+a+" s:"+s);

        	   if (s==0)
        	   {
        		   mot_admis=false;
        	       // This prints to standard output on every missing edge, even with tracing off;
        	       // a missing end flag below returns false without printing.
        	       System.out.println("dawg_mot_admis "+Verifier+" ->"+(mot_admis?"OK":"ko")+" L="+L);
        		   return mot_admis;
        	   }
        	   a=s;
    	   }
    	   if (Dico[MAX_LETTRES][a]==0)
    	   {
    		   mot_admis=false;
    		   return mot_admis;
    	   }

	       if (TRACE_dawg_mot_admis)  Log.i("dawg_mot_admis",Verifier+" ->"+(mot_admis?"OK":"ko"));
		   return mot_admis;
       }   
   	   
   	   
   	   static boolean TRACE_dawg_existe=false;
	   static boolean dawg_existe( String Verifier, int[][] Dico, int MAX_LETTRES, int idxRacine)
       {
    	   // Does the same walk as dawg_mot_admis without the end-of-word test, so it is true for
    	   // any prefix of a stored word. The complement searches use it to drop a branch as soon
    	   // as no word can start with the letters so far.
    	   String tmp=Verifier.toUpperCase();
    	   boolean mot_existe=true;
    	   int lt=tmp.length();
    	   int c;
    	   int a=1;
    	   int s=0;
    	   for (c=0; c<lt; c++)
    	   {
    		   int L=AZ.indexOf(tmp.charAt(c));
    		   s=Dico[L][a];
    		   if (TRACE_dawg_existe)  Log.i("dawg_mot_admis",Verifier.substring(c,c+1)+":"+L+" a:"+a+" s:"+s);

        	   if (s==0)
        	   {
        		   mot_existe=false;
        		   return mot_existe;
        	   }
        	   a=s;
    	   }

	       if (TRACE_dawg_existe)  Log.i("dawg_mot_admis",Verifier+" ->"+(mot_existe?"OK":"ko"));
		   return mot_existe;
       }   
	   
   	   
	   // Recherche dans le dictionnaire DAWG

	   static ArrayList<String> dawglist=new ArrayList<String>();// all 
	   /**
	    * Holds the eight-letter results of the extended search, each stored as the word followed
	    * by " avec " and the added letter; a duplicate of that whole string is skipped.
	    */
	   static ArrayList<String> dawglistX=new ArrayList<String>();// 8
	   static ArrayList<String> dawglist2=new ArrayList<String>();
	   static ArrayList<String> dawglist3=new ArrayList<String>();
	   static ArrayList<String> dawglist4=new ArrayList<String>();
	   static ArrayList<String> dawglist5=new ArrayList<String>();
	   static ArrayList<String> dawglist6=new ArrayList<String>();
	   static ArrayList<String> dawglist7=new ArrayList<String>();
	   /**
	    * MotValide fills this list with eight-letter words, and dawg_RECHERCHE copies them into
	    * dawglistX and clears it after each added letter.
	    */
	   static ArrayList<String> dawglist8=new ArrayList<String>();
       
 	   /**
 	    * Finds every word that can be spelled from the tiles of Motif, each tile used at most
 	    * once, and returns text. With sort, the text lists the words by length from 8 down to 2,
 	    * each group under its count; without sort, it gives only the counts. A non-empty Remplacer
 	    * keeps only the words that contain it and turns off the eight-letter search, which
 	    * otherwise runs when General is true.
 	    */
 	   static String dawg_RECHERCHE(String Motif, String Remplacer, boolean sort, boolean General, int[][] Dico, int MAX_LETTRES, int idxRacine) {
		   dawglist.clear();
		   dawglistX.clear();
		   dawglist2.clear(); 
		   dawglist3.clear(); 
		   dawglist4.clear(); 
		   dawglist5.clear(); 
		   dawglist6.clear(); 
		   dawglist7.clear(); 
		   dawglist8.clear(); 
		   
		   String tmot="";
		   String tmotc="";
		   String result="";
		   
		   int nbdawg8=0;
		   int nbdawg7=0;
		   int nbdawg6=0;
		   int nbdawg5=0;
		   int nbdawg4=0;
		   int nbdawg3=0;
		   int nbdawg2=0;

		   // Tries each letter A to Z as one extra tile. The first loop starts the word with a
		   // draw letter and puts the extra letter into the pool; the second starts the word with
		   // the extra letter itself, so the extra letter can take any position.
		   if ((Remplacer.length()==0) && General) {
			   for (int i=0;i<Motif.length();i++) {
				 tmot=Motif.substring(i,i+1);//initial
				 for (int x=1;x<=26;x++)
				 {
					 // Example: Motif "ABCDEFG" with i=0 and x=26 gives the pool "BCDEFGZ" for a
					 // word starting with A.
					 tmotc=dawg_epuration_du_tirage(Motif,i)+AZ.charAt(x);
					 if (tmot.equals("?")) {
						 // le blanc en tête prend chaque lettre, notée en minuscule
						 for (int y=1;y<=26;y++)
							 dawg_complement_a_droite(AZ.substring(y,y+1), AZ.substring(y,y+1).toLowerCase(), tmotc, Dico, MAX_LETTRES, idxRacine);
					 }
					 else
					 dawg_complement_a_droite(tmot, tmot.substring(0,1), tmotc, Dico, MAX_LETTRES, idxRacine);
					 
					 for (int y=0;y<dawglist8.size();y++)
					 {
					   String Mot=dawglist8.get(y);
					   if (Mot.length()==8 && !dawglistX.contains(Mot + " avec " + AZ.charAt(x))) {
					 	   dawglistX.add(Mot + " avec " + AZ.charAt(x)); // mots de 8 
					   }
					 }
					 // The shorter lists are cleared too, so words found with an added letter
					 // never reach the counts and listings built below, which come from the final
					 // loop alone.
					 dawglist8.clear();
					 dawglist7.clear();
					 dawglist6.clear();
					 dawglist5.clear(); 
					 dawglist4.clear(); 
					 dawglist3.clear(); 
					 dawglist2.clear(); 
					 dawglist.clear();// tous
				 } // for X
			   }
			   // recherche avec une lettre ajoutée en tête du tirage complet

			   for (int x=1;x<=26;x++)
               {
				 tmot=AZ.substring(x, x+1);//initial
				   dawg_complement_a_droite(tmot, tmot.substring(0,1), Motif, Dico, MAX_LETTRES, idxRacine);
				 
				 for (int y=0;y<dawglist8.size();y++)
				 {
				   tmot=dawglist8.get(y);
				   if (tmot.length()==8 && !dawglistX.contains(tmot + " avec " + AZ.charAt(x))) {
				 	   dawglistX.add(tmot + " avec " + AZ.charAt(x)); // mots de 8 
				   }
				 }
				 dawglist8.clear();
				 dawglist7.clear();
				 dawglist6.clear();
				 dawglist5.clear(); 
				 dawglist4.clear(); 
				 dawglist3.clear(); 
				 dawglist2.clear(); 
				 dawglist.clear();// tous
               }
		   }
		   
		   
		   // In the main search, each draw letter in turn starts a word and the rest of the draw
		   // becomes the pool. A draw with repeated letters repeats the same starts, and MotValide
		   // drops the duplicate words.
		   for (int i=0;i<Motif.length();i++)
	       {
	    	 tmot=Motif.substring(i, i+1);  
	    	 tmotc=dawg_epuration_du_tirage(Motif,i);
	    	 if (tmot.equals("?")) {
	    		 // le blanc en tête prend chaque lettre, notée en minuscule
	    		 for (int y=1;y<=26;y++)
	    			 dawg_complement_a_droite(AZ.substring(y,y+1), AZ.substring(y,y+1).toLowerCase(), tmotc, Dico, MAX_LETTRES, idxRacine);
	    	 }
	    	 else
	         dawg_complement_a_droite(tmot, Motif.substring(i, i+1), tmotc, Dico, MAX_LETTRES, idxRacine);
	       }
		   
		   // Counts only the words that contain Remplacer as a substring. The test is
		   // case-sensitive, so a letter supplied by a blank, stored in lowercase, does not match
		   // an uppercase Remplacer. nbdawg8 stays 0 on this path.
		   if (Remplacer.length()>0) {
			   for (int y=0;y<dawglist7.size();y++)
				{
				  tmot=dawglist7.get(y);
				  if (tmot.contains(Remplacer)) 
				  {
				 	 nbdawg7++; 
				  }
			   }
 
			   for (int y=0;y<dawglist6.size();y++)
			   {
			     tmot=dawglist6.get(y);
			  	   if (tmot.contains(Remplacer)) 
			  	   {
			  		 nbdawg6++; 
			       }
			   }
			   
		   
			  for (int y=0;y<dawglist5.size();y++)
			  {
				tmot=dawglist5.get(y);
				if (tmot.contains(Remplacer)) 
				{
				  nbdawg5++; 
				}
			  }
			  
			  for (int y=0;y<dawglist4.size();y++)
			   {
			  	 tmot=dawglist4.get(y);
			  	 if (tmot.contains(Remplacer)) 
			  	 {
			  	   nbdawg4++; 
			  	 }
			   }
			  
			  for (int y=0;y<dawglist3.size();y++)
			  	  {
			  		tmot=dawglist3.get(y);
			  		if (tmot.contains(Remplacer)) 
			  		{
			  		  nbdawg3++; 
			  		}
			  	  }
			  for (int y=0;y<dawglist2.size();y++)
			  	  {
			  		tmot=dawglist2.get(y);
			  		if (tmot.contains(Remplacer)) 
			  		{
			  		  nbdawg2++; 
			  		}
			  	  }
		   }
		   else {
			   // Without a filter the counts are the list sizes; the eight-letter count comes from
			   // dawglistX, not dawglist8.
			   nbdawg8=dawglistX.size();
			   nbdawg7=dawglist7.size();
			   nbdawg6=dawglist6.size();
			   nbdawg5=dawglist5.size();
			   nbdawg4=dawglist4.size();
			   nbdawg3=dawglist3.size();
			   nbdawg2=dawglist2.size();
		   }
		   
		   // Natural String order compares char codes, so a lowercase blank letter sorts after
		   // every uppercase letter at the same position.
		   if (sort) {
		  	   Collections.sort(dawglistX);// ordre alphabet
			   Collections.sort(dawglist7);
			   Collections.sort(dawglist6);
			   Collections.sort(dawglist5);
			   Collections.sort(dawglist4);
			   Collections.sort(dawglist3);
			   Collections.sort(dawglist2);

			   int cdawglist8=dawglistX.size();
			   if (cdawglist8>0) 
			   {
	        		result=result+nbdawg8+" mot(s) de 8 lettres :\n";
	        		
			   	 for (int y=0;y<cdawglist8;y++)
			   	 {
			   	   String Mot=dawglistX.get(y);
			   	   // Operator precedence makes this (non-empty Remplacer and Mot contains it) or
			   	   // empty Remplacer.
			   	   if ((Remplacer.length()>0) && (Mot.contains(Remplacer)) || (Remplacer.length()==0))
			   	   {
			         result=result+"  "+Mot+"\n";
			   	   }
			    }
			   }

	  		   int cdawglist7=dawglist7.size();
	  		   if (cdawglist7>0) 
	  		   {
			  		// A group header is written whenever the list is non-empty, even if no word
			  		// passes the filter. With Remplacer "ZZ" and three seven-letter words that
			  		// lack it, the text shows "0 mot(s) de 7 lettres :" and no words.
			  		result=result+nbdawg7+" mot(s) de 7 lettres :\n";
	        		
			  	   for (int y=0;y<cdawglist7;y++)
			   	   {
			   	     String Mot=dawglist7.get(y);
			   		  if ((Remplacer.length()>0) && (Mot.contains(Remplacer)) || (Remplacer.length()==0))
			   		  {
			             result=result+"  "+Mot+"\n";
			   		  }
			   	    }
			   	 }
	  		   
	    	   int cdawglist6=dawglist6.size();
	    	   if (cdawglist6>0) {
		    		result=result+nbdawg6+" mot(s) de 6 lettres :\n";
		        		
		    	    for (int y=0;y<cdawglist6;y++)
		    	 	{
			   	 	    String Mot=dawglist6.get(y);
			   	   		if ((Remplacer.length()>0) && (Mot.contains(Remplacer)) || (Remplacer.length()==0))
			   	   		{
			   	            result=result+"  "+Mot+"\n";
			   	   		}
			   	 	}
	    	   }	   
	    	   
	    	   int cdawglist5=dawglist5.size();
	    	   if (cdawglist5>0) {
		        		result=result+nbdawg5+" mot(s) de 5 lettres :\n";
		        		
		    	    for (int y=0;y<cdawglist5;y++)
		    	 	{
			   	 	   String Mot=dawglist5.get(y);
			   	 	   if ((Remplacer.length()>0) && (Mot.contains(Remplacer)) || (Remplacer.length()==0))
			   	 	   {
			   	          result=result+"  "+Mot+"\n";
			   	 	   }
			   	 	}
	    	   }
 
	    	   int cdawglist4=dawglist4.size();
	    	   if (cdawglist4>0) 
	    	   {
	        		result=result+nbdawg4+" mot(s) de 4 lettres :\n";
	        		
	        		for (int y=0;y<cdawglist4;y++)
	        		{
			   	 		String Mot=dawglist4.get(y);
			   	 		if ((Remplacer.length()>0) && (Mot.contains(Remplacer)) || (Remplacer.length()==0))
			   	 		{
			   	            result=result+"  "+Mot+"\n";
			   	 		}
			   	 	}
	    	   }
	    	   int cdawglist3=dawglist3.size();
	    	   if(cdawglist3>0)
	    	   {
	        		result=result+nbdawg3+" mot(s) de 3 lettres :\n";
	        		
	        		for (int y=0;y<cdawglist3;y++)
		    	 	{
			   	 	   String Mot=dawglist3.get(y);
			   	 	   if ((Remplacer.length()>0) && (Mot.contains(Remplacer)) || (Remplacer.length()==0))
			   	 	   {
			   	          result=result+"  "+Mot+"\n";
			   	 	   }
		    	 	}
	    	   }
	    	   
	    	   int cdawglist2=dawglist2.size();
	    	   if (cdawglist2>0) {
	        		result=result+nbdawg2+" mot(s) de 2 lettres :\n";
	        		
	        		for (int y=0;y<cdawglist2;y++)
		    	 	{
			   	 	   String Mot=dawglist2.get(y);
			   		   if ((Remplacer.length()>0) && (Mot.contains(Remplacer)) || (Remplacer.length()==0))
			   		   {
			   	          result=result+"  "+Mot+"\n";
			   		   }
		    	 	}
	    	   }
	    	   result=result+"-----------";
	       }
		   else {
			   // In summary mode the lists stay unsorted and only the counts are written. The
			   // eight-letter line appears only when dawglistX has entries, while the lines for 7
			   // to 2 letters always appear, zeros included.
			   result="avec "+Motif+" \nnombre de mot(s) \n";
	    	   if (!Remplacer.isEmpty()) result=result+"contenant "+Remplacer+" :\n";
	    	   if (dawglistX.size()>0) result=result+"8 lettres : "+nbdawg8+" mot(s)\n";
	       		result=result+nbdawg7+" de 7 lettres\n";
	    	    result=result+nbdawg6+" de 6 lettres\n";
	       		result=result+nbdawg5+" de 5 lettres\n";
	       		result=result+nbdawg4+" de 4 lettres\n";
	       		result=result+nbdawg3+" de 3 lettres\n";
	       		result=result+nbdawg2+" de 2 lettres\n";
	       }
	       return result;
       }

   	   
   		/**
   		 * Tries each tile of the pool sok. gp puts the tile before gok and is checked as a prefix
   		 * with dawg_existe; gkp puts it after gko and is checked as a whole word with
   		 * dawg_mot_admis. On a prefix match the tile leaves the pool. An admitted gkp is recorded
   		 * and extended to the right, and the left search recurses while tiles remain.
   		 */
   		static void  dawg_complement_a_gauche(String gok, String gko, String sok, 
   				int[][] Dico, int MAX_LETTRES, int idxRacine)
   		{
   			String gp="";
   			String gkp="";
   			String sp="";
   			for (int X=0; X<sok.length(); X++)
   			{
   				gp=sok.charAt(X)+""+gok;
   				gkp=gko+sok.charAt(X);
   				if (dawg_existe(gp, Dico, MAX_LETTRES, idxRacine))
   				{
   					sp=dawg_epuration_du_tirage(sok,X);

   					if (dawg_mot_admis(gkp, Dico, MAX_LETTRES, idxRacine))
   					{   
   						MotValide(gkp);
       					dawg_complement_a_droite( gp, gkp, sp, Dico, MAX_LETTRES, idxRacine);
   					}

   	    		  
   					if (sp.length()>0){
   						dawg_complement_a_gauche(gp, gkp, sp, Dico, MAX_LETTRES, idxRacine);
   					}
   				}
   			}
   		}
   		
   		/**
   		 * Extends the word to the right, depth first. gok holds the letters spelled so far in
   		 * uppercase for the graph walks, gkp holds the same word as shown, with blank letters in
   		 * lowercase, and sok holds the unused tiles. Each tile is appended in turn: a branch whose
   		 * prefix is not in the graph is abandoned, each admitted word goes to MotValide, and the
   		 * call recurses on the pool without that tile. Example: gok "T" with pool "E" tries "TE",
   		 * records it if admitted, and stops because the pool is then empty.
   		 */
   		static void  dawg_complement_a_droite(String gok, String gkp, String sok, 
   				int[][] Dico, int MAX_LETTRES, int idxRacine)//Trouve les compléments Droite
   		{
   			String gp="";
   			String gkp2="";
   			String sp="";
   			for (int X=0; X<sok.length(); X++)
   			{
   				gp = ""+gok+sok.charAt(X);
   				gkp2=""+gkp+sok.charAt(X);

   				// A blank is not pruned with dawg_existe here; the recursive call prunes on its
   				// first step. A word that ends on the blank's letter is recorded here.
   				if (sok.charAt(X)=='?'){
   					// le blanc prend chaque lettre, notée en minuscule
   					for (int y=1; y<=26; y++)
   					{

   						gp = ""+gok+AZ.charAt(y);
   						gkp2=""+gkp+AZ.substring(y,y+1).toLowerCase();
   					 	// Each of the 26 letters opens its own branch over the same pool, which no
   					 	// longer holds this blank.
   					 	sp=dawg_epuration_du_tirage(sok,X);
   					 	if (dawg_mot_admis(gkp2, Dico, MAX_LETTRES, idxRacine))
   					 		MotValide(gkp2);
 					 
   					 	// This call happens even when the pool is empty, in which case its loop
   					 	// does nothing.
   					 	dawg_complement_a_droite( gp, gkp2, sp, Dico, MAX_LETTRES, idxRacine);

   					}

   				}
   				else {
   					if (dawg_existe(gp, Dico, MAX_LETTRES, idxRacine))
   					{
   						sp=dawg_epuration_du_tirage(sok,X);

   	    				if (dawg_mot_admis(gkp2, Dico, MAX_LETTRES, idxRacine))
   						{    	    			   
   							MotValide(gkp2);
   	    				}

   	    				if (sp.length()>0){
   	    					dawg_complement_a_droite(gp, gkp2, sp, Dico, MAX_LETTRES, idxRacine);
   	    				}
   	    			}
   				}
   			}

   		}
   		
   		/**
   		 * Returns Lettres without the character at X: ("ABC",1) gives "AC" and ("ABC",0) gives
   		 * "BC". X equal to the length returns the whole string. An empty string with X 0, a
   		 * negative X, or X beyond the length makes substring throw.
   		 */
   		static String dawg_epuration_du_tirage( String Lettres, int X )
        {
    	   String reste="";  

    	   if ( X==0 ) {
    			  reste=Lettres.substring(X+1);
    		   }
    		   else {  
    			  if (X<Lettres.length()){
    				  reste=Lettres.substring(0, X)+Lettres.substring(X+1);
    		      }
    		      else {
    		    	  reste=Lettres.substring(0, X);
    		      }
    		   }
    	   
    	   return reste;
        }
   		

		
	   	/**
	   	 * Appends mot to the list for its length, 2 to 8, unless that list already holds it, which
	   	 * takes a linear scan of the list. Words of any other length, including single letters,
	   	 * are dropped.
	   	 */
	   	static void MotValide(String mot)
	   	{
	   		  if (mot.length()==8) //8
	   		  {
	   			  if (!dawglist8.contains(mot))
	   			  {
	   			    dawglist8.add(mot);
	   			  }
	   		  }
	   		  else

	   		  switch (mot.length()) {

	   		  case 7: // 7 lettres
	   			  if (!dawglist7.contains(mot))
	   			  {
	   			    dawglist7.add(mot);
	   			  }
	   			  break;
	   			  
	   		  case 6: // 6 lettres
	   			  if (!dawglist6.contains(mot))
	   			  {
	   			    dawglist6.add(mot);
	   			  }
	   			  break;
	   			  
	   		  case 5: // 5 lettres
	   			  if (!dawglist5.contains(mot))
	   			  {
	   			    dawglist5.add(mot);
	   			  }
	   			  break;
	   			  
	   		  case 4: // 4 lettres
	   			  if (!dawglist4.contains(mot))
	   			  {
	   			    dawglist4.add(mot);
	   			  }
	   			  break;

	   		  case 3: // 3 lettres
	   			  if (!dawglist3.contains(mot)) 
	   			  {
	   			    dawglist3.add(mot);
	   			  }
	   			  break;

	   		  case 2: // 2 lettres
	   			  if (!dawglist2.contains(mot)) 
	   			  {
	   			    dawglist2.add(mot);
	   			  }
	   			  break;
	   		  }
	   	}  
	
}// class
