/*
 * Builds a similarity matrix between selected program lines from their attribute codes, then
 * groups those lines by repeatedly joining the most similar pair. The constructor does everything
 * in order. It fills prox for the chosen lines and copies it into proxFull, indexed by every line
 * number. It then runs the grouping loop, which zeroes used cells of proxFull and relabels groups
 * in label_matrix. Each join first calls clusterCofGenerator, which reads the current labels and
 * prox to record the two groups and their best similarity. It then calls dendseqGenerator, which
 * moves members between rows of dendseqCreator. A last loop joins whatever groups remain until one
 * row of dendseqCreator holds members.
 */
package javaapplication1;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

class Aknn 
{
       /**
        * Integer line numbers to group; its size n fixes the sizes of prox, dendseqCreator, the
        * clusterings arrays and coeffArr.
        */
       public ArrayList al=new ArrayList();
       /**
        * (n+1)x(n+1): row 0 and column 0 hold the line numbers of al, the other cells hold the
        * rounded similarity of each pair, and the diagonal stays 0.
        */
       double[][] prox;
       /**
        * Indexed by line number plus one, with headers 0..total_line_count-1; cells of lines
        * outside al stay 0, and the grouping loop zeroes a cell once it has used it.
        */
       double[][] proxFull;
       /**
        * Per-pair attribute counters, reset before each pair is scored.
        */
       int bothD=0;
       int bothC=0;
       int mixedD=0;
       int mixedC=0;
       int lineNumbers[];
       int total_line_count=0;
       double coef=0;
       double coef1=0;
       double coef2=0;
       double coef3=0;
       /**
        * Line numbers of the three highest proxFull cells from the latest scan; they are not reset
        * between scans, so a scan that finds no positive cell leaves the previous pairs in place.
        */
       int bestA;
       int bestB;
       int secondA;
       int secondB;
       int thirdA;
       int thirdB;
       /**
        * Count of groups still apart: it starts at n, drops by one per join in the main loop, and
        * that loop runs while it exceeds 1.
        */
       int label=0;
       /**
        * Row 0 holds the line number and row 1 the current group label, both indexed by line
        * number; a merged group takes the label of one of its members.
        */
       int[][] label_matrix;
       /**
        * One row per line of al: column 0 is the next free column (3 for one member, 2 once
        * empty), column 1 is the row's starting line, and columns from 2 on hold the members; n+2
        * columns fit all n members in one row.
        */
       int[][] dendseqCreator;
       int dC_row_cnt;
       int dC_col_cnt;
       /**
        * Row clsIdx of clusterings1 and clusterings2 holds the two groups of each recorded join,
        * coeffArr[clsIdx] holds their similarity, and clsIdx counts the joins.
        */
       int[][] clusterings1;
       int[][] clusterings2;
       int clsIdx=0;
       double coeffArr[];
       
       /**
        * input is indexed [line][attribute] with codes 0, 1 or 2; weightD scales attributes coded
        * 2 and weightC those coded 1. Every entry of al must be an Integer below total_line_count
        * that is also a row of input.
        */
       public Aknn(int[][] input,ArrayList al, int weightD, int weightC,int total_line_count,int attr_count)      
       {
           dC_row_cnt=al.size();
           dC_col_cnt=al.size()+2;
           // These locals shadow the fields of the same name; each array is stored in its field
           // once it is filled.
           int[][] dendseqCreator=new int[dC_row_cnt][dC_col_cnt];
           int[][] clusterings1=new int[al.size()][al.size()];
           int[][] clusterings2=new int[al.size()][al.size()];
           double coeffArr[]=new double[al.size()];
           this.al=al;
           Object[] ia=al.toArray();
       
           int lineNumbers[]=new int[al.size()];
           double[][] prox=new double[al.size()+1][al.size()+1];                      
           this.total_line_count=total_line_count;
           double proxFull[][]=new double[total_line_count+1][total_line_count+1];
           
           for(int i=0;i<al.size();i++)
               lineNumbers[i]=(Integer)ia[i];
           
           
           for(int i=0;i<dC_row_cnt;i++)
           {
               for(int j=0;j<dC_col_cnt;j++)
               {
                    dendseqCreator[i][j]=0; 
               }
           } 
           
           for(int i=0;i<dC_row_cnt;i++)
           {
               // Marker 3 means a single member sits in column 2.
               dendseqCreator[i][0]=3;
               dendseqCreator[i][1]=lineNumbers[i];
               dendseqCreator[i][2]=lineNumbers[i];
           }
           
           this.dendseqCreator=dendseqCreator;
           
           for(int i=0;i<al.size();i++)
           {
               for(int j=0;j<al.size();j++)
               {
                   clusterings1[i][j]=0;
                   clusterings2[i][j]=0;
               }
           }
           
           this.clusterings1=clusterings1;
           this.clusterings2=clusterings2;
           
           for(int i=0;i<al.size();i++)
           {
               coeffArr[i]=0;
           }
           
           this.coeffArr=coeffArr;
           
           for(int i=0;i<al.size();i++)        //initialise the first row and first column of prox   
               {
                   prox[0][i+1]=lineNumbers[i];
                   prox[i+1][0]=lineNumbers[i];
               }             
           
           
           for(int i=0;i<al.size();i++) 
           {
               for(int j=0;j<al.size();j++)
               {
                   // Only distinct line numbers are scored; the diagonal, and any repeated entry
                   // of al, keeps 0.
                   if(lineNumbers[i]!=lineNumbers[j])    
                   {
                       
                       bothD=0;
                       bothC=0;
                       mixedD=0;
                       mixedC=0;
                       
                       // A (2,2) pair counts as bothD and a (1,1) pair as bothC, a 2 against a 0
                       // as mixedD, and a 1 against a 0 as mixedC; (0,0), (1,2) and (2,1) count
                       // nowhere.
                       for(int k=0;k<attr_count;k++)
                       {
                           int x1=input[lineNumbers[i]][k];
                           int x2=input[lineNumbers[j]][k];
                               if(x1==2 && x2==2)
                               {
                                   bothD=bothD+1;  
                               }
                               else if(x1==1 && x2==1)
                               {
                                   bothC=bothC+1;  
                               }
                               else if((x1==2 && x2==0)||(x1==0 && x2==2))
                               {
                                   mixedD=mixedD+1;
                               }
                               else if((x1==1 && x2==0)||(x1==0 && x2==1))
                               {
                                   mixedC=mixedC+1;
                               }
                                
                       }
                       // Weighted share of matching attributes. For example, weightD=2, weightC=1,
                       // bothD=1, bothC=1, mixedD=1, mixedC=0 gives (2+1)/(2+1+2+0)=0.6. The
                       // formula treats both lines alike, so prox comes out symmetric.
                       double y=(((double)weightD*bothD)+((double)weightC*bothC))/(((double)weightD*bothD)+((double)weightC*bothC)+((double)weightD*mixedD)+((double)weightC*mixedC));
                       // Lines that share no used attribute give 0/0, which counts as no similarity.
                       if(Double.isNaN(y))
                           y=0;
                       DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                       // Rounded to at most two decimals by formatting to text and parsing back. The
                       // format always writes '.', the only separator Double.valueOf reads.
                       prox[i+1][j+1]=Double.valueOf(twoDForm.format(y));  
                       
                   }    
               }
           }
           
           
           this.prox=prox;
           System.out.println();          
           System.out.println("THE PROXIMITY MATRIX (CLASSICAL REPRESENTATION)");
           System.out.println("-----------------------------------------");
           
           for(int i=0;i<al.size()+1;i++)
           {
                for(int j=0;j<al.size()+1;j++)
                {
                    System.out.print(prox[i][j]+",");   
                }
                System.out.println();  
            }
            new CohesionCalc(prox,al.size());
            
            // The headers are the line numbers 0..total_line_count-1, so proxFull[a+1][b+1]
            // belongs to lines a and b.
            for(int i=0;i<total_line_count;i++)        //initialise the first row and first column of proxFull   
               {
                       proxFull[0][i+1]=i;
                       proxFull[i+1][0]=i;
               }
            
            for(int i=1;i<total_line_count+1;i++) 
           {
               for(int j=1;j<total_line_count+1;j++)
               {
                   proxFull[i][j]=0; 
               }
            }  
            
            // For each ordered pair of distinct lines (i-1, j-1), the loop searches prox for the
            // column headed i-1 and the row headed j-1. When both lines are in al the cell takes
            // their similarity; otherwise it stays 0. The work grows as total_line_count squared
            // times n squared.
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
                            if(prox[0][l]==i-1) 
                            { 
                                if(prox[k][0]==j-1)
                                {
                                    proxFull[i][j]=prox[k][l];
                                }
                            }
                        }
                        }
                       
                    }
                   }
               }
           } 
            
            this.proxFull=proxFull;  
            System.out.println();  
            System.out.println("THE FULL PROXIMITY MATRIX");
            System.out.println("----------------------------------------------");
            
            for(int i=0;i<total_line_count+1;i++)
           {
                for(int j=0;j<total_line_count+1;j++)
                {
                       System.out.print(proxFull[i][j]+",");   
                }
                System.out.println();  
            }
            
           //time measurement - START
            System.out.println("TIME MEASUREMENT START");
            long startTime = System.nanoTime();
           
            //DETECTING THE COHESIVE SUBGROUPS
            label=prox.length-1;           
            // Both rows start as the line number itself, so every line begins as its own group.
            int label_matrix[][]=new int[2][proxFull.length-1];
            for(int i=1;i<proxFull.length;i++)       
            {
                    label_matrix[0][i-1]=(int)proxFull[0][i];
                    label_matrix[1][i-1]=(int)proxFull[0][i];
            }
            this.label_matrix=label_matrix;
            
          while(label>1)
         {
    
             coef1=0;
             coef2=0;
             coef3=0;
                    
             for(int i=2;i<proxFull.length;i++)                  
              {
                    for(int j=i+1;j<proxFull.length;j++)       
                    { 
                       coef=proxFull[i][j];  
                       int tmpi=i-1;
                       int tmpj=j-1;
                       if (coef > coef1)
                       {
                            coef3 = coef2;
                            coef2 = coef1;
                            coef1 = coef;
                            thirdA=secondA;
                            thirdB=secondB;
                            secondA=bestA;
                            secondB=bestB;
                            bestA=tmpi;
                            bestB=tmpj;
                       }
                       else if (coef > coef2)
                       {
                            coef3 = coef2;
                            coef2 = coef;
                            thirdA=secondA;
                            thirdB=secondB;
                            secondA=tmpi;
                            secondB=tmpj;
                       }
                       else if (coef > coef3)
                       {
                            coef3 = coef;
                            thirdA=tmpi;
                            thirdB=tmpj;
                       }
                   }
                       
            }
            
            
            // Saved before relabeling, so the relabel loop can still find every member of bestA's
            // old group.
            int crnt_labelCa=label_matrix[1][bestA];
            if(label_matrix[1][bestA]!=label_matrix[1][bestB])
            {   
              // When bestA, secondA and thirdA already share a group, the cells among the three
              // are zeroed so they are not picked again.
              if((label_matrix[1][bestA]==label_matrix[1][secondA])&&(label_matrix[1][secondA]==label_matrix[1][thirdA]))
              {
              proxFull[bestA+1][secondA+1]=0;
              proxFull[secondA+1][bestA+1]=0;
              proxFull[bestA+1][thirdA+1]=0;
              proxFull[thirdA+1][bestA+1]=0;
              proxFull[secondA+1][thirdA+1]=0;
              proxFull[thirdA+1][secondA+1]=0;
              
                // If secondB and thirdB share a group too, either that group is bestA's and its
                // cells with the three A lines are zeroed, or bestA's group merges into it. Both
                // cases end the pass with continue and leave the bestA-bestB cell untouched.
                // Otherwise control falls through to the ordinary join of bestA and bestB.
                if(label_matrix[1][secondB]==label_matrix[1][thirdB])
                {
                    if(label_matrix[1][bestA]==label_matrix[1][secondB])
                        {
                        proxFull[bestA+1][secondB+1]=0;
                        proxFull[secondB+1][bestA+1]=0;
                        proxFull[secondA+1][secondB+1]=0;
                        proxFull[secondB+1][secondA+1]=0;
                        proxFull[thirdA+1][secondB+1]=0;
                        proxFull[secondB+1][thirdA+1]=0;
                        }
                    else 
                        {
                            // Must run before the relabel, because it finds the members by their
                            // current labels.
                            clusterCofGenerator(crnt_labelCa,label_matrix[1][secondB]); 
                                for(int i=0;i<total_line_count;i++)
                                 { 
                                   
                                       if(label_matrix[1][i]==crnt_labelCa)
                                      {
                                        label_matrix[1][i]=label_matrix[1][secondB]; 
                                      }
                                 }
                                       proxFull[bestA+1][secondB+1]=0;
                                        proxFull[secondB+1][bestA+1]=0;
                                        proxFull[secondA+1][secondB+1]=0;
                                        proxFull[secondB+1][secondA+1]=0;
                                        proxFull[thirdA+1][secondB+1]=0;
                                        proxFull[secondB+1][thirdA+1]=0;
                                        label=label-1;
                                        this.label_matrix=label_matrix;
                                        dendseqGenerator(bestA,secondB);
                         }
                    continue;
                }
              }
            
            if(label_matrix[1][bestA]==label_matrix[1][bestB])
            {
                proxFull[bestA+1][bestB+1]=0;
                proxFull[bestB+1][bestA+1]=0;
            }
                       
            else
            {
                        clusterCofGenerator(crnt_labelCa,label_matrix[1][bestB]); 
                       for(int i=0;i<total_line_count;i++)
                       { 
                           if(label_matrix[1][i]==crnt_labelCa)
                          {
                          label_matrix[1][i]=label_matrix[1][bestB]; 
                          }
                       }
                       proxFull[bestA+1][bestB+1]=0;
                       proxFull[bestB+1][bestA+1]=0;
                       label=label-1;
                       this.label_matrix=label_matrix;
                       dendseqGenerator(bestA,bestB);
              }
            }
            else
            {
                // A zero cell here means this scan found no positive cell, since any positive cell
                // would have replaced best. The loop then stops, possibly with label above 1, and
                // the loop below joins the rest.
                if(proxFull[bestA+1][bestB+1]==0)
                {
                    break;
                }
                else
                {
                    proxFull[bestA+1][bestB+1]=0;
                    proxFull[bestB+1][bestA+1]=0;
                }
            }
           
         
         }//outermost while
          // Joins the separate groups that remain, two at a time in row order, until only one
          // non-empty row is left. Each join relabels x1's group with x2's label, as in the loop
          // above, so the next join takes the whole merged group.
          while(true)
                {
                   // Same array as the field, so relabels here also change this.label_matrix.
                   int i_label_matrix[][]=this.label_matrix;
                   int x1=0;
                   int x2=0;
                   int temp=0;
                   // Finds the first row that still has members; column 2 of such a row is its
                   // first member.
                   for(int i=0;i<dC_row_cnt;i++)
                     {
                          if(this.dendseqCreator[i][0]>2)
                          {
                             x1=this.dendseqCreator[i][2];
                             temp=i;
                             break;
                          }
                     }
                   
                   // If the first non-empty row is the last row, no other row can hold members.
                   if(temp==dC_row_cnt-1)
                      break;
                   for(int i=temp+1;i<dC_row_cnt;i++)
                    {
                          if(this.dendseqCreator[i][0]>2)
                          {
                              x2=this.dendseqCreator[i][2];
                              break;
                          }
                    }
                   
                    // x2 stays 0 when no later row has members.
                    if(x2==0) 
                         break;
                    
                    int crnt_labelX1=i_label_matrix[1][x1];
                    clusterCofGenerator(crnt_labelX1,i_label_matrix[1][x2]);
                    for(int i=0;i<total_line_count;i++)
                    {
                        if(i_label_matrix[1][i]==crnt_labelX1)
                            i_label_matrix[1][i]=i_label_matrix[1][x2];
                    }
                    dendseqGenerator(x1,x2);
                  } 
                    
                  long endTime = System.nanoTime();
                    //time measurement -END
        
           long execTime = endTime - startTime;
                    
                    
                  // Multiplying nanoseconds by 0.000001 gives milliseconds.
                  System.out.println("EXECUTION TIME = " + execTime*0.000001 + " milliseconds");
          }   
    
    
    /**
     * Moves all members of the row holding enta to the end of the row holding entb, emptying the
     * former (its marker returns to 2). For example, rows {3,5,5} and {3,7,7} with
     * dendseqGenerator(5,7) become {2,5,0} and {4,7,7,5}. Column 1 is left as is. Nothing changes
     * when both values are in the same row.
     */
    public void dendseqGenerator(int enta, int entb)
    {
        int xa=0;
        int xb=0;
        
        // Searches only the member columns; if a value appears in several rows the last match
        // wins, and a value found nowhere leaves its row index at 0.
        for(int i=0;i<dC_row_cnt;i++)
        {
            for(int j=2;j<dC_col_cnt;j++)
            {
                if(dendseqCreator[i][j]==enta)
                    xa=i;
                if(dendseqCreator[i][j]==entb)
                    xb=i;
            }
                
        }
        
        int marker1=0;
        int marker2=0;
        
        if(xa!=xb)
        {
            marker1=dendseqCreator[xa][0];  
            marker2=dendseqCreator[xb][0];
        
            // marker1 keeps the source's starting end, while both markers in column 0 are updated
            // after each moved member.
            for(int j=2;j<marker1;j++)
            {
                dendseqCreator[xb][marker2]=dendseqCreator[xa][j];
                dendseqCreator[xa][j]=0;
                marker2=marker2+1;
                dendseqCreator[xb][0]=marker2;
                dendseqCreator[xa][0]=dendseqCreator[xa][0]-1;
            }
        }
        
    }
    
    /**
     * Records a join of the groups labelled label1 and label2 and returns their similarity: the
     * largest prox value between any member of one group and any member of the other. The callers
     * run it before relabeling, while both groups still carry these labels. Each call fills slot
     * clsIdx of clusterings1, clusterings2 and coeffArr, then advances clsIdx.
     */
    public double clusterCofGenerator(int label1,int label2)
    {
        int idx1=0;
        int idx2=0;
        int proxRow=0;
        int proxCol=0;
        double coefVal=0;
       
        
        int label1entities[]=new int[al.size()];
        int label2entities[]=new int[al.size()];
        
        for(int i=0;i<al.size();i++)
        {
            label1entities[i]=0;
            label2entities[i]=0;
        }
        
        for(int i=1;i<total_line_count;i++)
        {
            if(label_matrix[1][i]==label1)
            {
                    label1entities[idx1]=label_matrix[0][i];
                    idx1=idx1+1;
            }
        }
        
        for(int i=1;i<total_line_count;i++)
        {
            if(label_matrix[1][i]==label2)
            {
                    label2entities[idx2]=label_matrix[0][i];
                    idx2=idx2+1;
            }
        }
        
        for(int i=0;i<label1entities.length;i++)
        {
            for(int j=0;j<label2entities.length;j++)
            {
                if((label1entities[i]!=0)&&(label2entities[j]!=0))
                {
                   // Looks up the column headed by the label1 member and the row headed by the
                   // label2 member. For example, groups {3} and {5,7} with prox values 0.4 and 0.6
                   // give 0.6.
                   for(int k=0;k<prox.length;k++)
               {
                   if(label1entities[i]==prox[0][k])
                   {
                       proxCol=k;
                       break;
                   }
              }
                    
                   for(int k=0;k<prox.length;k++)
               {
                   if(label2entities[j]==prox[k][0])
                   {
                       proxRow=k;
                       break;
                   }
              }
                    
                   if(prox[proxRow][proxCol]>coefVal)
                   {
                      coefVal=prox[proxRow][proxCol]; 
                   }
                }
            }
        }
        
        for(int i=0;i<label1entities.length;i++)
        {
            if(label1entities[i]!=0)
            {
                clusterings1[clsIdx][i]=label1entities[i];
            }
            if(label2entities[i]!=0)
            {
                clusterings2[clsIdx][i]=label2entities[i];
            }
        }
        
        // A recorded join never stores 0, the value unused coeffArr slots keep.
        if(coefVal==0)
        {
            coefVal=0.001;
        }
        coeffArr[clsIdx]=coefVal;
        clsIdx=clsIdx+1;
        return coefVal;
           
    }
}
