package javaapplication1;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

class Core {
    public ArrayList al = new ArrayList(); //To keep the list of rows in the proximity that aren't all zero
    int prox[][]; //All non-zero rows of the proximity matrix
    int proxFull[][]; //Numeric Proximity matrix
    int p1PropMatrix[][];
    int p8PropMatrix[][];
    int p1Max=0,p8Max=0;
    double sdP1 =0,sdP8 =0;
    double[][]cohArr;
    double[][]relClusters;
    int[] compArr; //To keep track of components of a distributed Space
    int compNo;
    int disconnComp; //variable to store how many disconnected components are there in a stuffed distributed Space
    int []entityCheckListMain;
    int Ad=0,Ac=0,Bd=0,Bc=0;
    int []lineNumbers;
    int total_line_count=0;
    int []dendSeq;
    int dC_row_cnt,dC_col_cnt;
    int dendseqCreator[][];
    double []coeffArr;
    
    
    public Core(int[][] data,ArrayList al,int wd,int wc,int tot_line,int no_fields) //Constructor for the matrix
    {
        double y;
        this.dC_row_cnt= al.size();
        this.dC_col_cnt = al.size()+2;
        // In each row, column 0 is the next free column (starting at 3), column 1 keeps the row's
        // own line number, and columns 2 onward list the group. n+2 columns leave room for all n
        // entities in columns 2..n+1.
        dendseqCreator = new int[this.dC_row_cnt][this.dC_col_cnt];
        coeffArr =new double[al.size()]; //An array to store the rel and weight coeffs
        int []chkEnt = new int[al.size()];
        for (int i=0;i<al.size();i++) {chkEnt[i]=0;}
        entityCheckListMain = chkEnt; //this array is for keeping track of vertices in a distributed space.
        this.al = al;      
        Object ia[] = al.toArray(); //Store Row indices which have at least 1 non-zero value
        
        int []lineno = new int[al.size()]; 
        int [][]proxarray = new int [al.size()+1][al.size()+1]; //Classical Proximity Representation
        
        this.total_line_count = tot_line;
        int [][]proxFull = new int[this.total_line_count+1][this.total_line_count+1]; //Numeric Proximity Representation
        
        for(int i =0;i<al.size();i++)
        {
            // al must hold Integer values. Each one is a row index into data, whose rows need at
            // least no_fields entries.
            lineno[i]= (Integer)ia[i];
        }
        
        for (int i=0;i<this.dC_row_cnt;i++)
        {
            for (int j=0;j<this.dC_col_cnt;j++)
            {
                this.dendseqCreator[i][j]=0;      
            }
        }
        
        for (int i=0;i<this.dC_row_cnt;i++)
        {
            this.dendseqCreator[i][0]=3;  //3 columns in row
            this.dendseqCreator[i][1]=lineno[i];
            this.dendseqCreator[i][2]=lineno[i];
        }
        
        for (int i=0;i<al.size();i++) {coeffArr[i]=0;}
        
        for(int i =0;i<al.size();i++)
        {
            proxarray[0][i+1] = lineno[i];
            proxarray[i+1][0] = lineno[i];
        }
        for(int i =0;i<al.size();i++)
        {
            for(int j =0;j<al.size();j++)
            {
                if(lineno[i] != lineno[j])
                {
                    Ad=0;
                    Ac=0;
                    Bd=0;
                    Bc=0;
                    // Only the value pairs 2-2, 1-1, 2-0 and 1-0 are counted; a 1 against a 2, or
                    // 0 against 0, adds to nothing.
                    for(int k =0;k<no_fields;k++)
                    {
                        int x1 = data[lineno[i]][k];
                        int x2 = data[lineno[j]][k];
                        
                        if(x1==2 && x2==2)
                        {
                            Ad += 1;
                        }
                        else if(x1==1 && x2==1)
                        {
                            Ac += 1;
                        }
                        else if( (x1==2 && x2==0) || (x1== 0 && x2== 2)   )
                        {
                            Bd += 1;
                        }
                        else if( (x1==1 && x2==0) || (x1== 0 && x2== 1)  )
                        {
                            Bc += 1;
                        }
                    }
                    
                    // This is the weighted share of matching fields. Example: wd=2, wc=1 and
                    // fields (2,1,0,1) against (2,1,2,0) give Ad=1, Ac=1, Bd=1, Bc=1, so
                    // y=(2+1)/(2+1+2+1)=0.5, stored as 50.
                    y = ((double)wd*Ad + (double)wc*Ac)/((double)wd*Ad + (double)wc*Ac + (double)wd*Bd + (double)wc*Bc);
                    DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                    // Rounding to two decimals happens before scaling, so 2/3 becomes 0.67 and is
                    // stored as 67; cells hold 0 to 100. The format always writes '.', which
                    // Double.valueOf needs.
                    y = Double.valueOf(twoDForm.format(y));
                    y = y*100;
                    int z = (int)Math.round(y);
                    proxarray[i+1][j+1] = z;
                }
            }
        }
     this.prox = proxarray;
     System.out.println();
     System.out.println("THE PROXIMITY MATRIX (CLASSICAL REPRESENTATION)");
     System.out.println("-----------------------------------------");
        for(int i =0;i<(al.size()+1);i++)
        {
            for(int j =0;j<(al.size()+1);j++)
            {
               System.out.print(proxarray[i][j]+",");
            }
            System.out.println();
        }
        
        // Headers run 0..tot_line-1, so a line number at or above tot_line gets no place in
        // proxFull.
        for(int i=0;i<this.total_line_count;i++)
        {
            proxFull[0][i+1] =i;
            proxFull[i+1][0] =i;
        }
        for(int i =1;i<(this.total_line_count+1);i++)
        {
            for(int j =1;j<(this.total_line_count+1);j++)
            {
                proxFull[i][j] = 0;
            }
        }
        
        for (int i =1;i<(this.total_line_count+1);i++)
        {
            for(int j =1;j<(this.total_line_count+1);j++)
            {
                if(i!=j){
                    for(int k=1;k<al.size()+1;k++)
                    {
                        for(int l=1;l<al.size()+1;l++)
                        {
                            // proxFull[i][j] takes the cell whose column header is line i-1 and
                            // whose row header is line j-1. The similarity is symmetric in its two
                            // rows, so the transposed lookup gives the same value. Lines not in al
                            // keep 0.
                            if(k!=l && proxarray[0][l]==i-1 && proxarray[k][0]==j-1)
                            {
                            proxFull[i][j] = proxarray[k][l];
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
        for(int i =0;i<(this.total_line_count+1);i++)
        {
            for(int j =0;j<(this.total_line_count+1);j++)
            {
               System.out.print(proxFull[i][j]+",");
            }
            System.out.println();
        }        
        this.coreDecomp();        
    }
    
    private void coreDecomp() //Will take the merged P1 & P8 matrices and compare them to get combined cluster-coherence info
    {
        // This collects the distinct nonzero proximities; n(n-1)/2 unordered pairs is the most
        // there can be.
        int pVal[] = new int[(al.size()*(al.size()-1))/2];
        int dVal[] = new int[al.size()];
        int temppVal[] =  new int[(al.size()*(al.size()-1))/2];
        int tempdVal[] = new int[al.size()];
        int max_deg;
        for(int i =1;i<pVal.length;i++) { pVal[i] =0; }
        int pIdx = 0;
        for(int i =0;i<al.size();i++)
        {
            for(int j =i+1;j<al.size();j++)
            {
                boolean chkexist = false;
                if(this.prox[i+1][j+1]!=0)
                {
                    for(int k =0;k<pVal.length;k++) {if(pVal[k]==this.prox[i+1][j+1]) {chkexist=true;break;} } //Check to make sure No redundant Prox values are put inside Pval
                    if(!chkexist) {pVal[pIdx]= this.prox[i+1][j+1];  pIdx++; }
                }
            }
        }
        int temp = pVal.length;
        // Stored values are nonzero, so the first zero marks the end of the distinct values. If
        // every pair holds a different value, temp stays the full length.
        for(int i=0;i<temppVal.length;i++) { if(pVal[i]==0) {temp = i; break; } } //'temp' contains the no# of positions that were filled.
        
        System.arraycopy(pVal, 0, temppVal, 0, pVal.length);
        mergeSort_srt(temppVal, 0, temp-1); //Sort(in Ascending order) missing zeroes at the end
        // There must be at least one pair with nonzero proximity; with none, temp is 0 and
        // temppVal[-1] throws.
        this.p8Max = temppVal[temp-1];

        //Degree of every entity
        for(int i=1;i<dVal.length;i++) {dVal[i]=0;}
        for(int i=0;i<al.size();i++)
        {
            for(int j=0;j<al.size();j++)
            {
                if(this.prox[i+1][j+1]!=0) {dVal[i] = dVal[i]+1; }
            }
        }
        
        System.arraycopy(dVal, 0, tempdVal, 0, dVal.length);
        mergeSort_srt(tempdVal, 0, tempdVal.length-1);
        System.out.println("TIME MEASUREMENT START");
        // Timing covers only the core search and clustering, not the matrix building and printing
        // in the constructor.
        long startTime = System.nanoTime();
        max_deg = tempdVal[tempdVal.length-1];
        this.p1Max = max_deg;
        // Row r is the (r+1)-core. Columns 0..n-1 hold each entity's remaining degree, 0 meaning
        // removed, and column n holds the number of entities left.
        this.p1PropMatrix   = new int[max_deg][al.size()+1];     
        for(int i=0;i<max_deg;i++)
        {
            for(int j=0;j<al.size()+1;j++)
            {
                this.p1PropMatrix[i][j] = 0;
            }
        }
        
        //Building the P(1) core matrix
        for(int j=0;j<al.size();j++) //Put the Row Segments into the 1st Row
        {
            this.p1PropMatrix[0][j] = dVal[j];
        }
        this.p1PropMatrix[0][al.size()] = al.size(); //No of Entities in 1-Core is 'n'
                
        // Row i+1 is the (i+2)-core. It starts as a copy of row i, then entities with fewer than
        // i+2 remaining neighbours are removed. Example: in the 2-core row an entity of degree 1
        // is zeroed and each of its neighbours loses one degree.
        for (int i=0;i<max_deg-1;i++)
        {
            for (int j=0;j<al.size()+1;j++)
            {
                this.p1PropMatrix[i+1][j] = this.p1PropMatrix[i][j]; //Replicate values from previous cores
            }
            for (int j=0;j<al.size();j++)
            {
                if((this.p1PropMatrix[i+1][j]<(i+2)) && (this.p1PropMatrix[i+1][j]!=0) )
                {
                    this.p1PropMatrix[i+1][j] = 0; //Assign 0  to that Row segment which is less than the current core value
                    this.p1PropMatrix[i+1][al.size()] = this.p1PropMatrix[i+1][al.size()]-1; // Reducing the No of elements by one as we have set a row value to zero
                    updateConnectedVerts_p1(i,j,this.p1PropMatrix);
                }
            }
        }
        
        // There is one row per core and level: row i*temp+k is core i+1 with threshold
        // temppVal[k]. Example: temp=3 and max_deg=2 give 6 rows, and row 4 is core 2 with edges
        // of at least temppVal[1]. Column n holds how many entities remain.
        this.p8PropMatrix = new int[max_deg*(temp)][al.size()+1];
        for(int i=0; i< max_deg*temp;i++) { for(int j =0;j<al.size()+1; j++) { this.p8PropMatrix[i][j]=0; } }
        for(int i =0; i< max_deg;i++) { for(int j =0;j<al.size()+1; j++) { this.p8PropMatrix[i*temp][j] =this.p1PropMatrix[i][j]; } }// P(*,1) col of p8_(*,*) matrix is replicated from p1_(*,*) matrix
        for(int i =0; i<max_deg; i++)
        {
            for(int k =1;k<temp;k++) //Replicating the next Row in p8 matrix First
            {
                for(int j =0;j<al.size()+1;j++) { this.p8PropMatrix[i*temp + k][j] = this.p8PropMatrix[i*temp + (k-1)][j]; }
                for(int j=0;j<al.size();j++)
                {
                    for(int m=0;m<al.size();m++)
                    {
                        // Edges are dropped one proximity level at a time. An entity still present
                        // loses one degree for each neighbour present in the previous row whose
                        // edge equals temppVal[k-1], so row i*temp+k keeps only edges of at least
                        // temppVal[k].
                        if((this.p8PropMatrix[i*temp + k][j]!=0) && (this.prox[j+1][m+1]!=0) && (this.p8PropMatrix[i*temp+(k-1)][m]!=0) && (this.prox[j+1][m+1]==temppVal[k-1]))
                        {
                            this.p8PropMatrix[i*temp + k][j] =   this.p8PropMatrix[i*temp + k][j] - 1; //To Update the Row segment as we move from 8-core to 8-Deg_2-core
                            if(this.p8PropMatrix[i*temp + k][j]==0) { this.p8PropMatrix[i*temp + k][al.size()] = this.p8PropMatrix[i*temp + k][al.size()] - 1; }

                        }

                    }
                }
            }
            
            for(int k =1;k<temp;k++) //This is the section which will replicate the row value to all 0s
            {
                for(int j =0;j<al.size();j++)
                {
                    if((this.p8PropMatrix[i*temp + k][j]<(i+1)) && (this.p8PropMatrix[i*temp + k][j]!=0))
                    {
                        this.p8PropMatrix[i*temp + k][j] = 0;
                        this.p8PropMatrix[i*temp + k][al.size()] = this.p8PropMatrix[i*temp + k][al.size()] - 1; // Reducing the No of elements by one as we have set a row value to zero
                        // The previous row index is passed because updateConnectedVerts_p2 edits
                        // mat[i+1], which is row i*temp+k here.
                        updateConnectedVerts_p2((i*temp + (k-1)),j,this.p8PropMatrix,temp,temppVal[k]);
                    }
                }
            }
                
        }
       stdDevs(this.p8PropMatrix, this.prox, max_deg, temp);
       cohesivenessCalc(max_deg,temp,this.p8PropMatrix,temppVal);        
       // Each row index is carried in column 1, so after sorting cohArr[i][1] names the p8 row.
       // Empty rows with coherence 0 gather at the front.
       mergeSort_srt(this.cohArr,0,max_deg*temp-1); //Sort (in Ascending order) the CohArr         
        double [][]relClusters = new double[al.size()][al.size()+3]; //Maximum Positions will be n. last 2 positions in each row contain -  Coherence Value & Core Index
        int chk []=new int[al.size()]; //Checklist for entity check
        for(int i=0;i<al.size();i++) {chk[i]=0;} //Initializing all entities to 0.
        
        int j =0;
        int i = max_deg*temp-1; //Starting the Coreindx from the biggest value
        double cof = 0,coreidx=0;
        // The walk goes from the highest coherence down. A row is taken only if it holds an entity
        // not claimed by an earlier row. It stops at coherence 0, after n rows, or when the list
        // runs out.
        while((this.cohArr[i][0]>0) && (j<al.size()) )
        {
            boolean chkBefore = false;//Unless we find any unchecked entity, the loop will be broken to take the next cluster
            cof = this.cohArr[i][0]; 
            coreidx = this.cohArr[i][1];
            for(int k=0;k<al.size();k++)
            {
                if(this.p8PropMatrix[(int)coreidx][k]!=0) //Condition for checking if entity value is 0 and whether it has been checked before
                {
                    if(chk[k]==0) { chkBefore = true; break;}                    
                }
            }
            if(!chkBefore) //If there are no unchecked elements, the for loop will continue onto the next cohArr[][] element
            {
                i=i-1; if(i==-1) { break; }
                continue;
            }
            // (coreidx/temp)+1 is the core number; 1-core rows are held back for the second pass.
            if(((int)coreidx/temp)+1==1) //if it is base-Core, we will go on to the next highest value
            {
                i=i-1;
                if(i==-1) { break;}
                continue;
            }
            
            for(int m=0;m<al.size()+1;m++) //Assigning P8 values to relClusters
            {
                relClusters[j][m] = this.p8PropMatrix[(int)coreidx][m];
                if((relClusters[j][m]!=0) && (m!=al.size())) //Setting Valid Entity values to 1 in Chk[], to keep track of all entities.Excluding the last position
                {                    
                    if(chk[m]==0) { chk[m]=1;  }
                }
            }
            relClusters[j][al.size()+1] = cof;
            relClusters[j][al.size()+2] = coreidx;
            j = j+1; //No will work to take the next relClusters row
            i=i-1; 
            if(i==-1) {break;}             
        }
        
        // The second pass runs over the same order but takes only 1-core rows that still add an
        // unclaimed entity.
        cof = 0;coreidx = 0;i = max_deg*temp-1;
        
        while((this.cohArr[i][0]>0) && (j<al.size()) )
        {
            boolean chkBefore = false;//Unless we find any unchecked entity, the loop will be broken to take the next cluster
            cof = this.cohArr[i][0]; 
            coreidx = this.cohArr[i][1];
            if(((int)coreidx/temp)+1>1) //only base-Core entries are taken in this pass
            {
                i=i-1;
                continue;
            }

            for(int k=0;k<al.size();k++)
            {
                if(this.p8PropMatrix[(int)coreidx][k]!=0) //Condition for checking if entity value is 0 and whether it has been checked before
                {
                    if(chk[k]==0) { chkBefore = true; break;}                    
                } //checking whether existing value can create a new row
            }
            if(!chkBefore) //If there are no unchecked elements, the for loop will continue onto the next cohArr[][] element
            {
                i=i-1; if(i==-1) { break; }
                continue;
            }

            for(int m=0;m<al.size()+1;m++) //Assigning P8 values to relClusters
            {
                relClusters[j][m] = this.p8PropMatrix[(int)coreidx][m];
                if((relClusters[j][m]!=0) && (m!=al.size())) //Setting Valid Entity values to 1 in Chk[], to keep track of all entities.Excluding the last position
                {                    
                    if(chk[m]==0) { chk[m]=1;  }
                }
            }
            
            relClusters[j][al.size()+1] = cof;
            relClusters[j][al.size()+2] = coreidx;
            j = j+1; //No will work to take the next relClusters row
            i=i-1; if(i==-1) {break;} 
        }
        
        this.relClusters = relClusters;
  
//Testing our assumption of Relative Clusters        
        for(int m =0;m<al.size();m++)
        {
            coreidx = relClusters[m][al.size()+2];
            int test_p1 = ((int)coreidx/temp)+1;
            int test_p8 = temppVal[(int)coreidx%temp];
            // A row is tested for a split only if it has at least 2*(core+1) entities, e.g. at
            // least 6 in the 2-core.
            if(relClusters[m][al.size()] <2*(test_p1+1)) { continue; } //Checking whether the assumption of every entity should have at least 2*p value of entities or not
            else
            {
                int compNo = 0; int compArr[] = new int[al.size()]; //Component Array: Components have similar no# in Relclus. First Component is 1, 2nd is 2 and so on
                for(int o=0;o<al.size();o++) { compArr[o]=0; }
                // This must be set before componentCreator, which reads and writes this.compArr.
                this.compArr = compArr;
                for (int o=0;o<al.size();o++)
                {
                    if((relClusters[m][o]!=0) && (compArr[o] == 0))
                    {
                        compNo = compNo+1;
                        compArr[o] = compNo;
                        componentCreator(m,o,test_p8,compNo);
                    }
                }
                this.disconnComp = 0; //resetting the disconnected component to 0.
                // Rows below m are moved down first so that splitCluster finds free rows
                // m+1..m+c-1 for components 2..c.
                the_SpaceCreator(m);
                if(disconnComp>1)
                {
                    splitCluster(m);
                }
            }
        }        
        
        for(int c=0; c<al.size();c++) {chk[c]=0; } //resting all Entities to zero 
        i=0;
        
        //Removing the Zero-valued Rel Clusters and shifting elements
        while(i<al.size() && relClusters[i][al.size()+1]>0)
        {
            boolean new_ent = false;
            for (int l=0;l<al.size();l++)
            {
                if((relClusters[i][l]) != 0 && chk[l]==0) //condition for checking if there is any non-zero entity
                {
                    chk[l]=1; //making it non-zero
                    new_ent = true; //New entity deteced in that particular row
                }                
            }
           if(!new_ent) //if no new entity was detected, the entire row should be empty
            {
                for (int m=0;m<al.size();m++) {if((relClusters[i][m]) != 0) {relClusters[i][m] = 1;} } //Making all the row segments in the row to "1" as the space is empty
                for (int m=0;m<al.size()+3;m++) {relClusters[i][m] = 0; } //Making all the row segments & Cof,Coreindx to zero (space)              
                for (int p=i;p<al.size()-1;p++) //Shifting the below rows one row-space up to fill the empty space
                {
                    for(int q=0;q<al.size()+3;q++) { relClusters[p][q] = relClusters[p+1][q]; relClusters[p+1][q] = 0;     }
                }
                continue;
            }
            else
            {
                i=i+1;
            }
        }
        
        relCluster_srt (relClusters, 0, al.size()-1);
        
        intermediateDendseqgenerator();
        // Entity columns become 0/1, so later equality checks mean both rows contain the entity.
        for(int m=0;m<al.size();m++)
        {
            for(int n=0;n<al.size();n++) { if(relClusters[m][n]!=0) { relClusters[m][n]=1; } }

        }
        double [] curr_seq = new double[al.size()];
        for(int q =0;q<al.size();q++) {  curr_seq[q] = this.prox[0][q+1]; }
        
        // The columns are reordered to follow dendSeq, and curr_seq must hold the current column
        // order, here the header order.
        reorderRelCluster(curr_seq);
        for(int m=0;m<al.size();m++)
        {
            for(int n=0;n<al.size();n++) { if(relClusters[m][n]!=0) { relClusters[m][n]=1; } }

        }

        relClusterUpdate();
        long endTime = System.nanoTime();
        long executionTime = endTime - startTime;
        System.out.println("EXECUTION TIME = " + executionTime*1E-6 +" milliseconds");
    
        this.relClusters = relClusters;
        boolean chk_spl_ent = false;
        int spl_ent;
        
        // Columns now follow dendSeq, so column j is entity dendSeq[j]. Every other entity in a
        // row is merged into the group of that row's first entity.
        for(i =0;i<al.size();i++) //code for Dendseq Generator
        {
            chk_spl_ent =false;
            spl_ent=0;
            for(j =0;j<al.size();j++)
            {
                if((this.relClusters[i][j]!=0) && (!chk_spl_ent)) { chk_spl_ent = true; spl_ent = this.dendSeq[j]; }
                else if ((this.relClusters[i][j]!=0) && chk_spl_ent)
                {
                    dendseqGenerator(this.dendSeq[j],spl_ent);
                    
                }
            }
        }

//Rebuilding dendSeq from the merged rows of dendseqCreator
        double dseq[] = new double[al.size()];
        // The old order is kept in dseq before dendSeq is rebuilt, because reorderRelCluster needs
        // the columns' current order.
        for(i=0;i<al.size();i++) { dseq[i]= this.dendSeq[i]; }
        int x=0;
        // Concatenating the groups puts merged entities next to each other.
        for(i=0;i<this.dC_row_cnt;i++)
        {
            for(j=2;j<this.dC_col_cnt;j++)
            {
                if(dendseqCreator[i][j]!=0) {this.dendSeq[x]=dendseqCreator[i][j]; x++ ; }
           }
        }
        reorderRelCluster(dseq);
        for(j=0;j<al.size();j++)
        {
            if(this.relClusters[j][al.size()+1]==0) { this.relClusters[j][al.size()+2] =0; }
        }
        
//Marking the remaining entities as independent sets after the last core row
        int lastRow=0;
        for(j=0;j<al.size();j++)
        {
            // lastRow is the row before the first row with coherence 0.
            if(this.relClusters[j][al.size()+1]==0) { lastRow = j-1; break;}
        }
        j =0;
        while(j<al.size())
        {
            // If the last cluster row lacks any entity, a row of all ones is added after it.
            if(this.relClusters[lastRow][j]==0)
            {
                for(int h=0;h<al.size();h++) {this.relClusters[lastRow+1][h]=1;} //Legend of IND has added which denotes that Rest of entities are independent sets               
                // The coherence is nonzero so the row is not read as empty the way coherence-0
                // rows are.
                this.relClusters[lastRow+1][al.size()+1]= 0.001; //cof of the last row
                break;
            }
            j=j+1;
        }
      
    }
        
    /**
     * Line numbers are listed in order of first appearance, scanning rows top to bottom and
     * columns left to right. Entities in no row are not listed, and the tail stays 0.
     */
    private void intermediateDendseqgenerator()
    {
        
        int []dendSeq = new int[al.size()];
        int j=0;
        int []chkEnt= new int[al.size()];
        for(int i =0;i<al.size();i++) {chkEnt[i]=0; }
        for (int i=0;i<al.size();i++)
        {
            for (int k=0;k<al.size();k++)
            {
               if (this.relClusters[i][k]!=0)
               {
                   if(chkEnt[k]==0) {chkEnt[k]=1; dendSeq[j] = this.prox[0][k+1]; j++; } 
               }
            }
        }
        
        this.dendSeq = dendSeq;
        
    }
    /**
     * This is an in-place merge over the inclusive range lo..n. A right-half element that is
     * smaller or equal is rotated into place by shifting the left part right, so no buffer is
     * needed.
     */
    private void mergeSort_srt(int a[], int lo, int n) //sorting function to sort in ascending order only
    {
       int low = lo;
       int high = n;
       if (low >= high) 
       {
           return;
       }

             // compute index of middle element
       int middle = (low + high) / 2;

             // call mergeSort on each half
       mergeSort_srt(a, low, middle);
       mergeSort_srt(a, middle + 1, high);

             // merge the two halves
       int end_low = middle;
       int start_high = middle + 1;
       while ((lo <= end_low) && (start_high <= high)) 
       {
   
            if (a[low] < a[start_high]) 
            {
                 low++;
             } 
            else 
            {
            int Temp = a[start_high];
            for (int k = start_high- 1; k >= low; k--) 
            {
                a[k+1] = a[k];
            }
            a[low] = Temp;
            low++;
            end_low++;
            start_high++;
            }
      }
    }

    /**
     * The merge orders on column 0 and moves column 1 alongside.
     */
    private void mergeSort_srt(double a[][], int lo, int n) //sorting function to sort in ascending order only
    {
       int low = lo;
       int high = n;
       if (low >= high) 
       {
           return;
       }

             // compute index of middle element
       int middle = (low + high) / 2;

             // call mergeSort on each half
       mergeSort_srt(a, low, middle);
       mergeSort_srt(a, middle + 1, high);

             // merge the two halves
       int end_low = middle;
       int start_high = middle + 1;
        
       while ((lo <= end_low) && (start_high <= high)) 
       {
            if (a[low][0] < a[start_high][0]) 
            {
                 low++;
             } 
            else 
            {
            double Temp = a[start_high][0];
            double TempIdx = a[start_high][1];
            for (int k = start_high- 1; k >= low; k--) 
            {
                a[k+1][0] = a[k][0];
                a[k+1][1] = a[k][1];
            }
            a[low][0] = Temp;
            a[low][1] = TempIdx;
            low++;
            end_low++;
            start_high++;
            }
      }
    }
   
    private void mergeSort_srt(int a[][], int lo, int n)
    {
       int low = lo;
       int high = n;
       if (low >= high) 
       {
           return;
       }

             // compute index of middle element
       int middle = (low + high) / 2;

             // call mergeSort on each half
       mergeSort_srt(a, low, middle);
       mergeSort_srt(a, middle + 1, high);

             // merge the two halves
       int end_low = middle;
       int start_high = middle + 1;
       while ((lo <= end_low) && (start_high <= high)) 
       {
   
            if (a[low][0] < a[start_high][0]) 
            {
                 low++;
             } 
            else 
            {
            int Temp = a[start_high][0];
            int TempIdx = a[start_high][1];
            for (int k = start_high- 1; k >= low; k--) 
            {
                a[k+1][0] = a[k][0];
                a[k+1][1] = a[k][1];
            }
            a[low][0] = Temp;
            a[low][1] = TempIdx;
            low++;
            end_low++;
            start_high++;
            }
      }
    }
    
    /**
     * Whole rows move. On equal coherence the row from the right half is placed first.
     */
    private void relCluster_srt(double a[][], int lo, int n) //sorting rows in descending order of the coherence value
    {
       int low = lo;
       int high = n;
       if (low >= high) 
       {
           return;
       }

             // compute index of middle element
       int middle = (low + high) / 2;

             // call mergeSort on each half
       relCluster_srt(a, low, middle);
       relCluster_srt(a, middle + 1, high);

             // merge the two halves
       int end_low = middle;
       int start_high = middle + 1;
        
       while ((lo <= end_low) && (start_high <= high)) 
       {
        if (a[low][al.size()+1] > a[start_high][al.size()+1]) 
            {
                 low++;
             } 
            else 
            {
            double temp_arr[] = new double[al.size()+3]; //Storing the values first in a temp array
            for (int t=0;t<(al.size()+3);t++) {temp_arr[t]=0; }
            
            for (int t=0;t<(al.size()+3);t++) {temp_arr[t]=a[start_high][t]; }
            
            for (int k = start_high - 1; k >= low; k--) 
            {
                for (int t=0;t<(al.size()+3);t++) {a[k + 1][t] = a[k][t];  }
            }
            
            for (int t=0;t<(al.size()+3);t++) {a[low][t]=temp_arr[t];   }
            
            low++;
            end_low++;
            start_high++;
            }
      }
    }
    
    /**
     * Core peeling for row i+1 of the P1 matrix: every present neighbour of the removed entity j
     * loses one degree. A neighbour dropping to 0 leaves the entity count, and one dropping below
     * i+2 is removed and cascades. Entity j must already be zeroed so it is not visited again.
     */
    private void updateConnectedVerts_p1(int i, int j, int [][]mat)
    {
            for(int k=1;k<(this.al.size()+1);k++)
            {
                if( (this.prox[j+1][k]!=0) && (mat[i+1][k-1]!=0) )
                {
                    mat[i+1][k-1] = mat[i+1][k-1]-1;
                    if(mat[i+1][k-1]==0){mat[i+1][al.size()] = mat[i+1][al.size()]-1;}
                    if(mat[i+1][k-1]<(i+2) && (mat[i+1][k-1]!=0))
                    {
                        mat[i+1][k-1]=0;
                        mat[i+1][al.size()] = mat[i+1][al.size()]-1;
                        updateConnectedVerts_p1(i,(k-1),mat);
                    }
                }
            }
    }
    
    /**
     * Cascades a removal inside one p8 row, mat[i+1]. Each present neighbour of j over an edge of
     * at least cr_p loses a degree. A neighbour that falls below the row's core number,
     * ((i+1)/temp)+1, is removed in turn and its own neighbours are updated recursively.
     */
    private void updateConnectedVerts_p2(int i, int j,int[][] mat, int temp,int cr_p) //i&j denotes the entities which are now zero-ed.We have to find that connect entity
    {
        for(int k=1;k<(this.al.size()+1);k++)
        {
            if((mat[i+1][k-1]!=0)&&(this.prox[j+1][k]!=0)&&(this.prox[j+1][k]>=cr_p))
            {
                mat[i+1][k-1] = mat[i+1][k-1]-1;
                if(mat[i+1][k-1]==0){mat[i+1][al.size()] = mat[i+1][al.size()]-1;}
                if(mat[i+1][k-1]<((i+1)/temp)+1 && (mat[i+1][k-1]!=0))
                {
                    mat[i+1][k-1]=0;
                    mat[i+1][al.size()] =   mat[i+1][al.size()]-1;
                    updateConnectedVerts_p2(i,(k-1),mat,temp,cr_p);
                }
            }              
        }
    }
    
/**
 * Population standard deviations: sdP1 over each entity's largest value in any p8 row, sdP8 over
 * the nonzero proximities of unordered pairs. With no nonzero pair, count_p8 is 0 and sdP8 is NaN.
 */
private void stdDevs(int[][]tempMatrix,int[][]prox,int max_deg, int temp)
{
    int p1_arr[] = new int[al.size()];
    int sum_p1=0,sum_p8=0,count_p8=0;
    double diffsq_p1 =0,diffsq_p8=0,avg_p1=0,avg_p8=0;
    sdP1 =0; sdP8=0;

    for(int j=0;j<al.size();j++)
    {
        int max_col_val = 0;
        for(int i=0;i<(max_deg*temp);i++)
        {
            if(tempMatrix[i][j]>max_col_val) {max_col_val=tempMatrix[i][j];}
            p1_arr[j] = max_col_val;
        }
    }

    for(int i=0;i<al.size();i++) {sum_p1=sum_p1+p1_arr[i];}
        avg_p1 = (double)sum_p1/al.size();
    for(int i=0;i<al.size();i++) {diffsq_p1 = diffsq_p1 + Math.pow((p1_arr[i]-avg_p1),2);}
        sdP1 = Math.pow((diffsq_p1/al.size()),0.5);
        System.out.println("Standard Deviation in P1 Val "+ sdP1);
   
    for(int i=0;i<al.size();i++)
    {
        
        for(int j=i+1;j<al.size();j++)
        {
            if(prox[i+1][j+1]!=0)
            {
               count_p8++; sum_p8=sum_p8+prox[i+1][j+1]; 
            }
        } 
    }
        avg_p8 = (double)sum_p8/count_p8;
    for(int i=0;i<al.size();i++)
    {
        for(int j=i+1;j<al.size();j++) { if(prox[i+1][j+1]!=0) { diffsq_p8 = diffsq_p8 + Math.pow((prox[i+1][j+1]-avg_p8),2); }  }
    }
        sdP8 = Math.pow((diffsq_p8/count_p8),0.5);
        System.out.println("Standard Deviation in P8 Val "+ sdP8);
    for(int i=0;i<al.size();i++) { if (p1_arr[i]>this.p1Max) {this.p1Max = p1_arr[i]; }}
}

private void cohesivenessCalc(int max_deg, int temp,int[][]p8propMatrix,int[]orderedProx)
{
    double [][]cohArr = new double[max_deg*temp][2];
    double c1=0,c8=0;
    for(int i=0;i<max_deg*temp;i++)
    {
        // Rows with no entity left keep coherence 0 and index 0, and the selection loops stop at
        // coherence 0.
        if(p8propMatrix[i][al.size()]!=0)
        {
            // c1 is the core number over the highest core, and c8 is the row's threshold over the
            // highest proximity. Example: core 2 of p1Max 4 and threshold 60 of p8Max 80 give
            // 0.3*0.5 + 0.7*0.75 = 0.675.
            c1= (double)((i/temp)+1)/p1Max;
            c8 = (double)orderedProx[i%temp]/p8Max;
            
            cohArr[i][0] = 0.3*c1+0.7*c8; //fixed weights for the core and proximity strengths
            cohArr[i][1] = i;
        }
    }
    
    this.cohArr = cohArr;
}


/**
 * Depth-first labelling: every still unlabelled entity of the row reachable from i over edges of
 * at least prox_val gets comp_id.
 */
private void componentCreator(int relMarkerRow,int i,int prox_val, int comp_id)
{
    for(int k =1;k<(this.al.size()+1);k++)
    {
        if(this.prox[i+1][k]>=prox_val && this.relClusters[relMarkerRow][k-1]!=0 && this.compArr[k-1]==0)
        {
            this.compArr[k-1] = comp_id;
            this.componentCreator(relMarkerRow, k-1, prox_val, comp_id);
        }
    }
}
private void the_SpaceCreator(int i)
{
    int last_pos=0,traversingStartRow= 0;
    
    int disconnComp = 0;
    for(int k=0;k<al.size();k++)
    {
        if(this.compArr[k]>disconnComp) {disconnComp = this.compArr[k]; }
    }
    this.disconnComp = disconnComp;
    
    if(disconnComp>1)
    {
        //Finding the markerrow position where there is signal of relCluster's end
        for(int k=0;k<al.size();k++)
        {
            // The first row with entity count 0 ends the filled rows; if none is found, last_pos
            // stays 0 and nothing moves.
            if(this.relClusters[k][al.size()]==0)
            {
                last_pos = k-1;
                traversingStartRow = i;
                break;
            }
        }
        // Moving from the bottom up keeps each row from being overwritten before it is copied
        // disconnComp-1 rows lower.
        for(int k=last_pos;k>traversingStartRow;k--)
        {
            //Checking to make sure we are not going out of relClusters's end
            if((k+disconnComp-1) > (al.size()-1) )
            {
               
                for (int p=0;p<al.size()+3;p++)
                {
                    this.relClusters[traversingStartRow][p]=0;
                }
                // The row is gone, so there is nothing left for splitCluster to split.
                this.disconnComp = 0;
                return;
                
            }
            for (int p=0;p<al.size()+3;p++)
            {
                this.relClusters[k+(disconnComp-1)][p] = this.relClusters[k][p];
                this.relClusters[k][p] = 0;            
            }
            
        }        
    }
}

private void splitCluster(int i)
{
    for (int k=0;k<al.size();k++)
    {
        if(this.compArr[k]==0 || this.compArr[k]==1) continue; //if it is 0/1, it is attached to main component
        if((i+(this.compArr[k]-1))<al.size())
        {
            // Component c moves to row i+c-1, and the count, coherence and core index are copied
            // unchanged from row i.
            this.relClusters[i+(this.compArr[k]-1)][k] = this.relClusters[i][k];
            this.relClusters[i+(this.compArr[k]-1)][al.size()] = this.relClusters[i][al.size()];
            this.relClusters[i+(this.compArr[k]-1)][al.size()+1] = this.relClusters[i][al.size()+1];
            this.relClusters[i+(this.compArr[k]-1)][al.size()+2] = this.relClusters[i][al.size()+2]; 
            this.relClusters[i][k] = 0;
        }
    }
}

/**
 * Column i is swapped with the column whose line number equals dendSeq[i]. curr_seq is swapped
 * too, so it keeps naming the current columns. Only the first n rows change.
 */
private void reorderRelCluster(double []curr_seq)
{
                double temp,temp_seq;
                for(int i=0;i<al.size();i++)
                {
                    for(int j=0;j<al.size();j++)
                    {
                        if(this.dendSeq[i]==curr_seq[j] )//At the end of each for loop for one matching entity, body would be executed
                        {
                            for(int h =0;h<al.size();h++)
                            {
                                temp = this.relClusters[h][i];
                                this.relClusters[h][i] = this.relClusters[h][j];
                                this.relClusters[h][j] = temp;
                            }
                            temp_seq = curr_seq[i];
                            curr_seq[i] = curr_seq[j];
                            curr_seq[j] = temp_seq;
                        }
                    }
                }
                
}

/**
 * A row that shares an entity with an earlier row takes every entity of the nearest such row, so
 * later rows enclose the clusters they overlap. This depends on the 0/1 values set just before.
 */
private void relClusterUpdate()
{
    int mod_i=0;
    for(int i=1;i<al.size();i++)
    {
        for(int j=0;j<al.size();j++)
        {
            mod_i =0;
            boolean chkmod_i = false;
            //First search for row-mod from the later array to first
            for(int k=(i-1);k>-1;k--)
            {
                if(this.relClusters[i][j]==this.relClusters[k][j] && this.relClusters[i][j]!=0)
                {
                   mod_i = k;
                   chkmod_i  = true;
                   break;
                }
            }
            if(chkmod_i)
            {
                for(int m=0;m<al.size();m++)
                {
                    if(this.relClusters[mod_i][m]!=0) {this.relClusters[i][m] = this.relClusters[mod_i][m];}
                }
            }
           
        }
        
    }
}

/**
 * All members of the group holding enta move to the end of the group holding entb. marker_enta is
 * read once, so the loop count is fixed.
 */
public void dendseqGenerator(int enta,int entb)
{
    int xa = 0,xb=0,marker_enta=0,marker_entb=0;
    for(int i=0;i<this.dC_row_cnt;i++)
    {
        for(int j=2;j<this.dC_col_cnt;j++)
        {
            if(this.dendseqCreator[i][j]==enta) { xa = i; }
            if(this.dendseqCreator[i][j]==entb) { xb = i; }
        }
    }
    
    if(xa!=xb)
    {
        marker_enta = this.dendseqCreator[xa][0];
        marker_entb = this.dendseqCreator[xb][0];
        
        for(int p=2;p<marker_enta;p++)
        {
            this.dendseqCreator[xb][marker_entb]=this.dendseqCreator[xa][p];
            this.dendseqCreator[xa][p]=0;
            marker_entb++;
            this.dendseqCreator[xb][0] = marker_entb;
            this.dendseqCreator[xa][0] = this.dendseqCreator[xa][0]-1;
        }
            
    }
  
}

}
