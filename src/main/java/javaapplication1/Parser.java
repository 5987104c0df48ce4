/*
 * Reads a preprocessed source file and fills a matrix with one row per file line and one column
 * per selected attribute, where 1 marks a control use and 2 a data use. The constructor picks
 * attribute names from the generator's table and then reads the whole file, so the getters only
 * return finished results. Lines up to the first one holding a void token are skipped. After that,
 * brace tokens move per-loop depth counters that keep a loop active until its block closes, and
 * each body line writes its own row.
 */
package javaapplication1;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

class Parser{
    /**
     * Attribute names searched for in body lines: DATA names first, then every CONTROL name. Only
     * the first attr_count entries are compared, and unused slots stay null.
     */
    String gv[];
    /**
     * Rows are indexed by ii and columns by position in gv, so more than 2000 lines or attributes
     * raises ArrayIndexOutOfBoundsException.
     */
    int ei[][]=new int[2000][2000]; //[line][attribute]: 1 = control use, 2 = data use
    String repFilePath;
    
    int line_count=0;
    int attr_count=0;
    int new_flag=0,new_flag2=0;
    ArrayList line_arr=new ArrayList();
    int line_number;
    boolean flag=false;
    /**
     * Zero-based index of the line being read. It counts every line, including skipped header
     * lines and brace-only lines, so ei rows match file lines.
     */
    int ii=0;
    /**
     * Parallel arrays with one slot per CONTROL attribute, in table order: the open-brace depth
     * since the keyword was seen, whether that loop is active, and the keyword itself.
     */
    int bracketCounters[];
    boolean loopFlags[];
    String loopTypes[];
    boolean is_control_line=false;    

    String filePath="";

    public Parser(String fp,String attributes[][],int all_attr_count,String attrExtractionMethod)  {
        filePath=fp;
        int loopVarCnt=0;
        int attr_count=0;
        String gv[]=new String[all_attr_count];
        int c=0;
        System.out.println("ATTRIBUTE EXTRACTION MODE: "+attrExtractionMethod);
        System.out.println();
        // Normal mode keeps every attribute not marked LOOP/EXCEPTION VARIABLE, and Selective also
        // drops INDEPENDENT ones. Only DATA names enter gv here, but attr_count counts every kept
        // attribute. Any other mode string keeps none, so attr_count stays 0.
        if(attrExtractionMethod.compareTo("Normal")==0){
            for(int i=0;i<all_attr_count;i++){
                if(attributes[2][i].compareTo("LOOP/EXCEPTION VARIABLE")!=0){
                    if(attributes[1][i].compareTo("DATA")==0){
                        gv[c]=attributes[0][i];
                        c++;
                    }
                    attr_count++;
                }
            }
        } 
        if(attrExtractionMethod.compareTo("Selective")==0){
            for(int i=0;i<all_attr_count;i++){  
                if(attributes[2][i].compareTo("LOOP/EXCEPTION VARIABLE")!=0 & attributes[2][i].compareTo("INDEPENDENT")!=0){
                    if(attributes[1][i].compareTo("DATA")==0){
                        gv[c]=attributes[0][i];
                        c++;
                    }
                    attr_count++;
                }
            }
        }
        // CONTROL names are appended after the DATA names in every mode. With DATA x, DATA y and
        // CONTROL while, none excluded, gv is [x, y, while] and attr_count is 3.
        for(int i=0;i<all_attr_count;i++){  
            if(attributes[1][i].compareTo("CONTROL")==0){
                gv[c]=attributes[0][i];
                loopVarCnt++;
                c++;
            }
        }         
         
        System.out.println("THE EXTRACTED ATTRIBUTES:");
        for(int i=0;i<all_attr_count;i++){
            if(gv[i]!=null)
            System.out.println(gv[i]);
        }
        System.out.println();
        int bracketCounters[]=new int [loopVarCnt];
        boolean loopFlags[]=new boolean[loopVarCnt];
        String loopTypes[]=new String[loopVarCnt];
        c=0;  
        for(int i=0;i<all_attr_count;i++){
            if(attributes[1][i].compareTo("CONTROL")==0){
                loopTypes[c]=attributes[0][i];
                c++;
            }
        }
        for(int i=0;i<loopVarCnt;i++){
            bracketCounters[i]=0;
            loopFlags[i]=false;
        } 
        
        this.attr_count=attr_count;
        this.gv=gv;
        this.bracketCounters=bracketCounters;
        this.loopFlags=loopFlags;
        this.loopTypes=loopTypes;
                
        readMyFile();
	
    }
    
    public int[][] getEntityAttributeMatrix(){
        return ei;
    }
    
    public String [] getAttributeMatrix(){
        return gv;
    }
                                          
    void readMyFile() {    
        DataInputStream dis=null;
        String record="";         
        try {                                
            File f = new File(filePath);      
            FileInputStream fis = new FileInputStream(f);            
            BufferedInputStream bis = new BufferedInputStream(fis);            
            dis = new DataInputStream(bis); 
            StringTokenizer st=null;            
            
            // Each raw line advances both line_count and ii. A line that is only a brace after
            // trimming updates the loop counters and does nothing else.
            while((record = dis.readLine())!= null)
            {            
                line_count++;
                st = new StringTokenizer(record);
                String token="";
                record=record.trim();
                if(record.compareTo("{")==0 | record.compareTo("}")==0){
                    bracketsObserving(record);
                }else{
                    if(flag==false){                
                        // the method header is the first line containing "void"
                        boolean foundVoid=false;
                        while(st.hasMoreTokens()){
                            token=st.nextToken();
                            if(token.equals("void")){
                                foundVoid=true;
                                break;
                            }
                        }                            
                        if(foundVoid){
                            headerProcessing(st);
                            flag=true;
                        }
                    }
                    else{
                        bodyProcessing(record);
                    }                    
                }                
                ii++;
            }
        }
 	catch (IOException e)
	{	
            
	}
    } 
    
    public void headerProcessing(StringTokenizer st){        
            
        int i=0;
        String token=st.nextToken();
        String nextToken="";
        while(st.hasMoreTokens())
        {
            nextToken=st.nextToken();
            if(token.endsWith(",")|token.endsWith(")"))
                i++;
            if(nextToken.startsWith(",")|nextToken.startsWith(")"))
                i++;
            token=nextToken;
        }
    }
    
    /**
     * Each whitespace token loses one leading and one trailing separator, so "x;" and "(x" both
     * match x. A matched name is checked against every loop keyword. Once is_control_line is
     * raised it stays raised for the rest of the line, so a match after the keyword is stored as 1
     * and a match before it as 2.
     */
    public void bodyProcessing(String s){
		is_control_line=false;
        StringTokenizer st=new StringTokenizer(s);
        String t="";        
        while(st.hasMoreTokens()){
            t=st.nextToken();
            if(t.startsWith(",") |t.startsWith("(")|t.startsWith("[") | t.startsWith(";")|t.startsWith(".")){
                t=t.substring(1, t.length());
            }
            if(t.endsWith(",") | t.endsWith(")") | t.endsWith("]") | t.endsWith(";")|t.endsWith(".")){
                t=t.substring(0, t.length()-1);
            }            
            // Brace tokens inside the line are counted too, so a "{" after a loop keyword on the
            // same line opens that loop's block.
            bracketsObserving(t);            
            for(int j=0;j<attr_count;j++){
                if(gv[j]!=null &&t.compareTo(gv[j])==0){
                    int g;
                    for(g=0;g<loopTypes.length;g++){
                        cntrlLnAndLpTpDetectn(j,g,loopTypes[g]);
                    }
                    if(is_control_line==true){
                        ei[ii][j]=1;
                    }else{
                        ei[ii][j]=2;
                    }
                }            
            }
        }
        // After the tokens, each active loop with open braces marks its own keyword, among the
        // compared names, as a control use on this line, so lines inside a loop body carry the
        // loop's keyword.
        loopProcessing();
        lineArrUpdate();        
    }
    
    /**
     * Rescans all rows read so far and appends any row with a non-zero entry that is not yet in
     * line_arr. Each row index therefore appears once, and new rows arrive in ascending order.
     */
    public void lineArrUpdate(){        
        int i,j;
        for(i=0;i<line_count;i++){
            new_flag=0;            
            for(j=0;j<attr_count;j++){                
                if(ei[i][j]!=0){
                    new_flag=1;
                }
            }
            if(new_flag==1){    
                for(int c=0;c<line_arr.size();c++){
                    Object ia[]=line_arr.toArray();
                    if(((Integer)ia[c])==i){
                        new_flag2=1;
                    }
                }
                if(new_flag2!=1){
                    line_arr.add(i);
                }
                new_flag2=0;
            }                      
        }
    }
    
    public void loopProcessing(){
        int j;
        for(j=0;j<loopTypes.length;j++){
            determineLpType(j,loopTypes[j]);
        } 
    }
    
    public void bracketsObserving(String s){
        int i;
        for(i=0;i<loopTypes.length;i++){
            braceCheck(i,s);
        }
   }
    
    /**
     * Only an active loop counts braces. When its depth falls back to 0 on a closing brace, the
     * loop ends. A brace seen before the keyword is ignored.
     */
    public void braceCheck(int i,String s){        
        if(loopFlags[i]==true){
            if(s.compareTo("{")==0){
                bracketCounters[i]++;
            }else if(s.compareTo("}")==0){
                bracketCounters[i]--;
                if(bracketCounters[i]==0){
                    loopFlags[i]=false;
                }
            }
        }
    }
    
    public void determineLpType(int i,String LpType){
        if(loopFlags[i]==true & bracketCounters[i]>0){
            for(int j=0;j<attr_count;j++){
                if(gv[j]!=null && gv[j].compareToIgnoreCase(LpType)==0){
                    ei[ii][j]=1;                  
                }
            }  
        } 
    }
    
    public void cntrlLnAndLpTpDetectn(int j,int i,String LpType){        
        // The comparison ignores case. A match marks the line as a control line and starts the
        // loop's brace tracking.
        if(gv[j].compareToIgnoreCase(LpType)==0){
            ei[ii][j]=1;
            loopFlags[i]=true;
            is_control_line=true;
        }
    }   
}
