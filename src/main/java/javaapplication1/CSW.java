package javaapplication1;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/** HMCSW Program
 * This program does the clustering and generates the label matrix 
 * and the dendseq matrix 
 */
class CSW {

	public ArrayList al= new ArrayList();
    double[][] prox;
    double[][] proxFull;
    int Ad =0,Ac=0,Bd=0,Bc=0;
    int[] lineNumbers;
    int total_line_count = 0;
    double coef = 0;
    double coefMax = 0;
    int Ca,Cb,label=0;
    int[][] label_matrix;
    int[][] dendseqCreator;
    int dC_row_cnt,dC_col_cnt;
    int [][] clusterings1;
    int [][] clusterings2;
    int clsIdx=0;
    double[] coeffArr;
    String algo;

    /**
     * input is indexed by line number, then attribute, with values 0, 1 or 2. al lists the line
     * numbers to cluster. Every line number must be below total_line_count and a valid row of
     * input.
     */
    public CSW(int [][] input,ArrayList al, int Wd, int Wc,int total_line_count, int attr_count,String algo)
    {
		 /**
		  * Initializing dendseqCreator 
		  * dC_row_cnt: dcrow count
		  * dC_col_cnt: dccol count 
		  */
         dC_row_cnt = al.size(); //we don't initialize at 0,0 in clusters
         dC_col_cnt = al.size()+2;

         int[][] dendseqCreator = new int[dC_row_cnt][dC_col_cnt];
         
         int [][] clusterings1 = new int[al.size()][al.size()];
         int [][] clusterings2 = new int[al.size()][al.size()];
         
         double [] coeffArr = new double[al.size()];

         this.al = al;
         Object[] alItems = al.toArray();
         
         this.algo = algo;
         
         int[] lineNumbers = new int[al.size()];
         
         /*******************
          * PROX MATRIX 
          ***************/
         
         double[][] prox = new double[al.size()+1][al.size()+1];
         this.total_line_count = total_line_count;
         double[][] proxFull = new double[total_line_count+1][total_line_count+1];


         //converting item in al to lineNumbers
         for(int i=0;i<al.size();i++)
         {
           lineNumbers[i] = (Integer)alItems[i];

         }
         //INITIALIZING THE DENDOGRAM MATRIX (CREATOR) TO 0
         for(int i=0;i<dC_row_cnt;i++)
         {
           for(int j=0;j<dC_col_cnt;j++)
           {
               dendseqCreator[i][j] = 0;
           }
         }
         
         //initialize dendseq creator [][0] column to be 3 (because spans 3 places) and the [][1] and [][2] columns to be the line that corresponds to the row number
         for(int i=0;i<dC_row_cnt;i++)
         {
            dendseqCreator[i][0] =3;
            dendseqCreator[i][1] = lineNumbers[i];
            dendseqCreator[i][2] = lineNumbers[i];

         }
         
         this.dendseqCreator = dendseqCreator;
         
         
         for(int i=0;i<al.size();i++)
         {
        	 for(int j=0;j<al.size();j++)
        	 {
        		 clusterings1[i][j] = 0;
        		 clusterings2[i][j] = 0;
        	 }
         }

         this.clusterings1 = clusterings1;
         this.clusterings2 = clusterings2;
         
         for(int i=0;i<al.size();i++)
         {
        	 coeffArr[i] = 0;
         }

         this.coeffArr = coeffArr;
         
         /**
          * AiBCoefficient Algorithm
          * Ad is # attributes that do not occur
          * Ac is # attributes that do occur
          * Bd is # attributes that occur only on one
          * Bc is # attributes that does not occur on one
          */
         for(int i=0;i<al.size();i++)//writing at index i+1 because we need 1's position as an indicator for prox matrix
         {
           prox[0][i+1] = lineNumbers[i];
           prox[i+1][0] = lineNumbers[i];
         }

         for(int i=0;i<al.size();i++)
         {
           
              for(int j=0;j<al.size();j++)
              {
                  if(lineNumbers[i]!=lineNumbers[j])
                  {
                      Ad = 0;
                      Ac = 0;
                      Bd = 0;
                      Bc = 0;
                      for(int k=0;k<attr_count;k++)
                      {
                          int x1 = input[lineNumbers[i]][k];
                          int x2 = input[lineNumbers[j]][k];

                          if(x1 ==2 && x2 ==2) //Ar
                          {
                              Ad = Ad+1;
                          }
                          else if(x1==1 && x2 ==1)//As
                          {
                              Ac = Ac+1;
                          }
                          else if((x1==2 && x2==0) || (x1==0 && x2==2)) //Br
                          {
                              Bd = Bd+1;
                          }
                          else if((x1==1 && x2==0) || (x1==0 && x2==1) ) //Bs
                          {
                              Bc = Bc+1;
                          }

                      }
                      // Weighted matching ratio. For example, Wd=1, Wc=1, Ad=1, Ac=1, Bd=1, Bc=0
                      // gives 2/3, stored as 0.67. A 1/2 pair falls in none of the four counts. If
                      // all four counts are 0, this is 0/0, which counts as no similarity.
                      double y = ((double)Wd*Ad+(double)Wc*Ac)/((double)Wd*Ad+(double)Wc*Ac+(double)Wd*Bd+(double)Wc*Bc);
                      if(Double.isNaN(y))
                          y = 0;
                      
                      //limit the value of y upto two decimal places 
                      // The format always writes '.', the only decimal separator Double.valueOf
                      // accepts, whatever the default locale.
                      DecimalFormat twoDForm = new DecimalFormat ("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                      prox[i+1][j+1] = Double.valueOf(twoDForm.format(y));
                  }
              }
         }

        this.prox = prox;

         System.out.println();
         System.out.println("THE PROXIMITY MATRIX (CLASSICAL REPRESENTATION)");
         System.out.println("-----------------------------------------");
         for(int i=0;i<al.size()+1;i++)
         {
           for(int j=0;j<al.size()+1;j++)
           {
              System.out.print(prox[i][j] +",");
           }
           System.out.println();
         }

         new CohesionCalc(prox,al.size());


         for(int i=0;i<total_line_count;i++)
         {
           proxFull[0][i+1] = i;
           proxFull[i+1][0] = i;

         }

         for(int i=1;i<total_line_count+1;i++)
         {
           for(int j=1;j<total_line_count+1;j++)
           {
               proxFull[i][j] = 0;
           }
         }

         // spread the proximity values of the selected lines over the full matrix
         for(int i=1;i<total_line_count+1;i++)
         {
            for(int j=1;j<total_line_count+1;j++)
            {
                if(i!=j)
                {
                  for(int k=1;k<al.size()+1;k++)
                  {
                     for(int l=1;l<al.size()+1;l++)
                     {
                          if(k!=l)
                          {
                              if(prox[0][l]==(i-1) && prox[k][0]==(j-1)) //j-1 because prox is made of al which is made of lineNumbers
                              {
                                proxFull[i][j] = prox[k][l];
                              }
                          }
                     }
                  }
                }
            }
         }
         this.proxFull = proxFull;

         System.out.println();
         System.out.println("THE FULL PROXIMITY MATRIX");
         System.out.println("----------------------------------------------");
         for(int i=0;i<total_line_count+1;i++)
         {
           for(int j=0;j<total_line_count+1;j++)
           {
              System.out.print(proxFull[i][j] +",");
           }
           System.out.println();
         }

         /***************************************************
          *Time measurement
          ****************************************************/
         System.out.println("TIME MEASUREMENT START");
         long startTime = System.nanoTime();
         
         
//CLUSTERING ALGORITHM STARTS HERE
         label = prox.length-1;
         int[][] label_matrix = new int[2][proxFull.length-1];
         for(int i=1;i<proxFull.length;i++)
         {
           label_matrix[0][i-1] = (int)proxFull[0][i];
           label_matrix[1][i-1] = (int)proxFull[0][i]; //by initialization all are given their item number by themselves
         }
         this.label_matrix = label_matrix;
         
         while(label>1)
         {
           int statement1 = 0;
           int statement2 = 0;
           coefMax = 0;
          // Starting at i=2 means line 0 is never picked for a merge. Only the upper triangle is
          // searched, and on ties the first pair found wins because the test is strictly greater.
          for(int i=2;i<proxFull.length;i++)
          {
              for(int j=i+1;j<proxFull.length;j++)
              {
                   coef = proxFull[i][j];
                   statement1 = i-1;
                   statement2 = j-1;
                 if(coef>coefMax)
                 {
                     coefMax = coef;
                     Ca = statement1;
                     Cb = statement2;
                 }
              }
          }
          
         // When no positive similarity remains, the fallback takes the last pair of lines from al
         // that are still in different clusters and not marked -1.
         if(coefMax == 0)
         {
            for(int i=2;i<proxFull.length;i++)
            {
               for(int j=i+1;j<proxFull.length;j++)
               {
            	  int CaValid = 0;
            	  int CbValid = 0;
            	  
            	  statement1 = i-1;
                  statement2 = j-1;
                  
                  for(int t=1;t<al.size()+1;t++)
                  {
                      if(prox[0][t]==statement1)//will check if this item is still a part of the al
                      {
                          CaValid = 1;
                      }
                      
                      if(prox[0][t]==statement2)
                      {
                          CbValid = 1;
                      }
                  }

                  
                 if((CaValid==1 && CbValid==1) && (statement1!=statement2) && proxFull[statement1+1][statement2+1]!=-1 && (label_matrix[1][statement1]!=label_matrix[1][statement2]))
                 {
                    Ca = statement1;
                    Cb = statement2;
                 }
               }
            }
         }
           
          // The label is saved first because the relabelling loop below overwrites
          // label_matrix[1][Ca].
          int crnt_labelCa = label_matrix[1][Ca];
          double coefVal = coefMax;
          // Both lines already share a cluster, so the pair is retired without a merge and label
          // is not decremented.
          if(label_matrix[1][Ca]==label_matrix[1][Cb])
          {
            proxFull[Ca+1][Cb+1] = -1;//now these no longer exist, let's fill -1 for these
            proxFull[Cb+1][Ca+1] = -1;
            Ca=0;
            Cb=0;
            continue;
          }
          
          // A merge at zero similarity is recorded as 0.001, so it differs from unused coeffArr
          // slots, which stay 0.
          if(coefVal==0)
          {
              coefVal = 0.001;
          }
     
          clusterGenerator(crnt_labelCa,label_matrix[1][Cb],coefVal);
          proxFull[Ca+1][Cb+1] = -1;//now these no longer exist, let's fill -1 for these
          proxFull[Cb+1][Ca+1] = -1;
          //first assign Ca to be part of cluster Cb
          
          for(int i=0;i<total_line_count;i++)
          {
            if(label_matrix[1][i]==crnt_labelCa)
            {
               label_matrix[1][i] = label_matrix[1][Cb]; //label  of Cb line number and Ca line number is the same
               proxFull[i+1][Cb+1] = -1;
               proxFull[Cb+1][i+1] = -1; 
            }
          }
          
          label--;
          this.label_matrix = label_matrix; //setting the label matrix here
          // Distances are computed into a copy, because clustDistCalc reads proxFull and must see
          // the values from before this merge.
          double[][] proxFullCurrent = new double[total_line_count+1][total_line_count+1];

          for(int i=2;i<proxFull.length;i++)
          {
              for(int j=2;j<proxFull.length;j++)
              {
                  proxFullCurrent[i][j] = proxFull[i][j];
              }
          }

          for(int i=2;i<proxFull.length;i++)
          {
               for(int j=2;j<proxFull.length;j++)
               {
                    if(label_matrix[1][i-1]!=label_matrix[1][j-1])
                    {

                       double clstDist = clustDistCalc(i-1,j-1);
                       proxFullCurrent[i][j] = clstDist;
                       proxFullCurrent[j][i] = clstDist;
                    }
               }
          }

          for(int i=2;i<proxFull.length;i++)
          {
               for(int j=2;j<proxFull.length;j++)
               {
                     this.proxFull[i][j] = proxFullCurrent[i][j];
                }
          }


          dendseqGenerator(Ca,Cb);

         }
         
         
         /**********************************************
          *End of Time measurement
          **********************************************/
          long endTime = System.nanoTime();

        // get difference of two nanoTime values
          long execTime = endTime - startTime;
          System.out.println("EXECUTION TIME = "+execTime*1e-6 + " milliseconds");

    }
    
    /**
     * Purpose of Dendogram Generator function 
     * To generate the Dendogram matrix 
     * Here we will not update the ABX second or the third side items. Instead we need to update the first index item and 
     * write the left or right sides in the space previously vacated by a deleted parent during clustering
     * enta is the data from A side parent and entb is data from B side parent which is to be combined for a single new parent
     * it is assumed that check for same clusters is already done before coming to dendseq generator and thus no check needed here 
     * 
     * @param enta entity from the A side parent
     * @param entb entity from the B side parent
     */
    public void dendseqGenerator(int enta, int entb)
    {
        int xa=0,xb=0; //to indicate the rows in which the enta and entb resides
        int marker1=0,marker2=0; //denotes the items in the row
        
         for(int i=0;i<dC_row_cnt;i++)
         {
             for(int j=2;j<dC_col_cnt;j++) //j=2 as they start from index 2 and should not be included as the parent dets
             {
               // Columns from 2 onward hold the members of a row. If enta or entb is not found,
               // the row defaults to 0.
               if(dendseqCreator[i][j]==enta)
               {
                   xa = i;
               }

               if(dendseqCreator[i][j]==entb)
               {
                   xb = i;
               }
             }
         }
         
       // Row layout: column 0 is the next free column (starting at 3), and columns 1 and 2 start
       // as the line number. For example, merging row [3,4,4] into [3,7,7] gives [4,7,7,4], and
       // the first row becomes [2,4,0].
       if(xa!=xb)
       { 
         marker1 = dendseqCreator[xa][0]; //the num items marker goes here
         marker2 = dendseqCreator[xb][0]; //the num items marker goes here
         
         //system already makes sure that there are no two identical clusters from A and B being combined

         for(int j=2;j<marker1;j++)
         {
          //xa the one that's getting emptied and xb the one that's getting filled
          dendseqCreator[xb][marker2] = dendseqCreator[xa][j];
          dendseqCreator[xa][j] = 0; //the one that's already used is emptied
          marker2++;
          //update the dend seq
          dendseqCreator[xb][0] = marker2;
          dendseqCreator[xa][0]--;
         }
         
       }
       
    }


    /**
     * Purpose of ClusterGenerator function 
     * to generate the cluster using label1 and label2 parameter 
     * 
     * @param label1 label of the first cluster
     * @param label2 label of the second cluster
     * @param coefVal coefficient at which the clusters are merged
     */
    public void clusterGenerator(int label1,int label2, double coefVal)
    {
    	 int idx1=0;
    	 int idx2=0;

    	 int label1entities[] = new int[al.size()];
    	 int label2entities[] = new int[al.size()];
		         
		for(int i=0;i<al.size();i++)
		{
			label1entities[i] = 0;
			label2entities[i] = 0;
		}
		
    	// Starting at 1 skips line 0, which is consistent with 0 marking an empty slot below.
    	for(int i=1;i<total_line_count;i++)
        {
          if(label_matrix[1][i]==label1)
          {
            label1entities[idx1] = label_matrix[0][i];
            idx1++;
          }
        }
    	
    	for(int i=1;i<total_line_count;i++)
        {
          if(label_matrix[1][i]==label2)
          {
            label2entities[idx2] = label_matrix[0][i];
            idx2++;
          }
        }
    	
    	for(int i=0;i<label1entities.length;i++)
    	{
    		if(label1entities[i]!=0)
    		{
    			clusterings1[clsIdx][i] = label1entities[i];
    		}
    		if(label2entities[i]!=0)
    		{
    			clusterings2[clsIdx][i] = label2entities[i];
    		}
    	}
        // clsIdx advances once per merge and must stay below al.size(). At most al.size()-1 merges
        // occur while label is above 1.
        coeffArr[clsIdx]=coefVal;
        clsIdx++;

    }
    
    /**
     * Purpose of clusterDistanceCalc function 
     * Type of clustering is determined here and thereby the distance calculation takes place 
     * 
     * @param a line of the first cluster
     * @param b line of the second cluster
     * @return the distance between the two clusters
     */
    public double clustDistCalc(int a, int b)
    {
    	//here we find the lables of the two clusters, mainly the labels of a and b
    	double la=label_matrix[1][a];
    	double lb=label_matrix[1][b];
    	double clstDist=0;
    	// The start value 10 lies above any coefficient, which is at most 1.
    	double minVal=10;
    	double maxVal=0;
    	double sum = 0;
    	double count=0;
    	double avg=0;

    	for(int i=0;i<total_line_count;i++)
    	{
    	  if(label_matrix[1][i]==la)
    	  {
    	    for(int j=0;j<total_line_count;j++)
    	    {
    	      if(label_matrix[1][j]==lb)
    	      {
    	    	sum = sum + proxFull[i+1][j+1];
    	    	count = count +1;
    	    	  
    	    	//selecting min and max values here
    	        if(proxFull[i+1][j+1]<minVal)
    	    	{
    	    	   minVal = proxFull[i+1][j+1];
    	       	}

    	    	if(proxFull[i+1][j+1]>maxVal)
    	    	{
    	    	  maxVal = proxFull[i+1][j+1];
    	    	}
    	      }
    	    }
    	  }

    	}
        
    	// count is at least 1 because lines a and b belong to their own clusters.
    	avg=sum/count;

    	// The values are similarities (higher means closer), so SLINK takes the maximum pair value
    	// and CLINK the minimum. Any other algo name returns 0.
    	if(algo.equals("SLINK"))
    	{
       	   clstDist = maxVal;
    	}
        
    	if(algo.equals("CLINK"))
    	{
    	   clstDist = minVal;
    	}
    	
    	if(algo.equals("WPGMA"))
    	{
    	   clstDist = avg; 
    	}
    	
    	return clstDist;
    }
}
