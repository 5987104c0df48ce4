/*
 * Turns a Java source file into a form that splits cleanly on whitespace for later stages, and the
 * constructor does all the work at once. Each trimmed line is written, numbered, to a REP file.
 * Its comments, most operators, slashes, and string and character literals are then replaced by
 * spaces, and its separators are spaced out. Nonblank results go to a PP1 file and to standard
 * output, and both output paths stay in fields for the next stage. Block-comment state carries
 * across lines, while quote handling restarts on each line.
 */
package javaapplication1;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.StringTokenizer;

public class PreProcessor1 {

    String filePath="";
    /**
     * Number of lines written to PP1 so far; it also numbers the REP lines.
     */
    int line_count =0;    
    int line_number;
    String repFilePath;
    String pp1FilePath;

    public PreProcessor1(String fp)  {
        filePath=fp;
        readMyFile();        
    }   
    void readMyFile(){
        DataInputStream dis=null;
        String record=null;
        BufferedWriter buffPP1=null, outputRepresent=null;
 	try {        
            File f = new File(filePath);            
            FileInputStream fis = new FileInputStream(f);            
            BufferedInputStream bis = new BufferedInputStream(fis);            
            dis = new DataInputStream(bis);            
            StringTokenizer st=null;            
                        
            // The output name is the part of the path after the last backslash and before the
            // first ".java", placed in the working directory, so C:\src\Foo.java gives FooREP.txt
            // and FooPP1.txt. Without a backslash the whole prefix is kept, so "src/Foo.java"
            // gives src/FooREP.txt. A path without ".java" raises StringIndexOutOfBoundsException.
            String codeRepresent = filePath.substring(filePath.lastIndexOf("\\")+1,filePath.indexOf(".java")) +"REP.txt";                
            File fileRepresent = new File(codeRepresent); 
            outputRepresent = new BufferedWriter(new FileWriter(fileRepresent));
            repFilePath=fileRepresent.getPath();
        
            String pp1Path = filePath.substring(filePath.lastIndexOf("\\")+1,filePath.indexOf(".java"))+"PP1.txt";                
            File filePP1 = new File(pp1Path);
            buffPP1 = new BufferedWriter(new FileWriter(filePP1));
            pp1FilePath=filePP1.getPath();                                
            int i; 	
            boolean blockComment=false;
            System.out.println();
            System.out.println("THE ANALYZED CODE (Preprocessed)");
            System.out.println("-----------------------------------------------------------------------------------------");            
            while((record = dis.readLine())!= null)
            {
                record=record.trim();                
                String recordMod=record;                
                if(record.compareTo("")!=0){
                    // REP lines carry the count of PP1 lines already written, so a line later
                    // emptied by stripping shares its number with the next kept line.
                    outputRepresent.write(line_count+" | "+record);
                    outputRepresent.newLine();                    
                }                
                // Text inside /* */ and javadoc comments, which may span lines, becomes spaces, so
                // the length stays the same and no comment word is left as a token.
                for(i=0;i<record.length();i++){
                    // A // outside a block comment stops this scan, and the rest of that line is
                    // cut later. Every replacement here keeps recordMod as long as record, which
                    // is why record.length() can bound the loops over recordMod that follow.
                    if(!blockComment && record.startsWith("//", i))
                        break;
                    if(record.startsWith(blockComment ? "*/" : "/*", i)){
                        blockComment=!blockComment;
                        recordMod=recordMod.substring(0, i)+"  "+recordMod.substring(i+2, record.length());
                        i++;
                    }else if(blockComment){
                        recordMod=recordMod.substring(0, i)+" "+recordMod.substring(i+1, record.length());
                    }
                }
                
                // Apart from comments, lines are left unmodified until the first line has been
                // written to PP1.
                if(line_count>0){                    
                    // Operator characters become spaces, leaving identifiers as separate tokens.
                    // The length does not change, so record.length() still bounds the loop.
                    for(i=0;i<record.length();i++){
                        if(recordMod.substring(i, i+1).compareTo("+")==0 | recordMod.substring(i, i+1).compareTo("-")==0|recordMod.substring(i, i+1).compareTo("*")==0|recordMod.substring(i, i+1).compareTo("^")==0|recordMod.substring(i, i+1).compareTo("<")==0|recordMod.substring(i, i+1).compareTo(">")==0|recordMod.substring(i, i+1).compareTo(":")==0|recordMod.substring(i, i+1).compareTo("%")==0|recordMod.substring(i, i+1).compareTo("?")==0){
                            recordMod=recordMod.substring(0, i)+" "+recordMod.substring(i+1, record.length());
                        }
                    }                    
                    // Everything from the first // on is dropped, so from here the line may be
                    // shorter than record.
                    for(i=0;i<record.length()-1;i++){                        
                        if(recordMod.substring(i, i+2).compareTo("//")==0 ){                            
                            recordMod=recordMod.substring(0, i);                            
                            break;
                        }
                    }                                       
                    // Remaining single slashes, such as division, become spaces.
                    for(i=0;i<recordMod.length();i++){                    
                        if(recordMod.substring(i, i+1).compareTo("/")==0){                            
                            recordMod=recordMod.substring(0, i)+" "+recordMod.substring(i+1, recordMod.length());
                        }
                    }                    
                    boolean openQuote=false,closeQuote=false;
                    int openQuoteIdx=0,closeQuoteIdx=0;
                    // Each pair of double quotes, with the text between them, collapses to one
                    // space, and the scan resumes just after that space. For example, print("a
                    // b"); becomes print( );. An unmatched quote stays in place.
                    for(i=0;i<recordMod.length();i++){
                        if(recordMod.substring(i, i+1).compareTo("\"")==0 & openQuote==false){
                            openQuoteIdx =i;
                            openQuote=true;                            
                        }else{
                            if(recordMod.substring(i, i+1).compareTo("\"")==0 & openQuote==true){
                                closeQuoteIdx=i;
                                closeQuote=true;                           
                            }
                            if(openQuote==true & closeQuote==true){                                
                                recordMod=recordMod.substring(0, openQuoteIdx)+" "+recordMod.substring(closeQuoteIdx+1, recordMod.length());                               
                                openQuote=false;
                                closeQuote=false;
                                i=openQuoteIdx;
                                openQuoteIdx=0;
                                closeQuoteIdx=0;
                            }
                        }
                    }
                    boolean openSQuote=false,closeSQuote=false;
                    int openSQuoteIdx=0,closeSQuoteIdx=0;
                   // Character literals are removed the same way, so ';' becomes one space and is
                   // not later read as a separator.
                   for(i=0;i<recordMod.length();i++){
                   if(recordMod.substring(i, i+1).compareTo("'")==0 & openSQuote==false){
                           openSQuoteIdx=i;
                           openSQuote=true;                            
                       }else{
                       if(recordMod.substring(i, i+1).compareTo("'")==0 & openSQuote==true){
                           closeSQuoteIdx=i;
                           closeSQuote=true;                           
                       }
                            if(openSQuote==true & closeSQuote==true){
                                recordMod=recordMod.substring(0, openSQuoteIdx)+" "+recordMod.substring(closeSQuoteIdx+1, recordMod.length());
                                openSQuote=false;
                                closeSQuote=false;
                                i=openSQuoteIdx;
                                openSQuoteIdx=0;
                                closeSQuoteIdx=0;
                            }
                        }
                    }
                    for(i=0;i<recordMod.length();i++){
                        // The bound asks for at least two characters after "this.". The dot
                        // becomes a space and this becomes thisR, so "this.x=1" turns into "thisR
                        // x=1", which leaves the field name as its own token.
                        if(i+6<recordMod.length() && recordMod.substring(i, i+5).compareTo("this.")==0 ){
                            recordMod=recordMod.substring(0, i)+"thisR"+" "+recordMod.substring(i+5, recordMod.length());                            
                        }
                    }                    
                    // Inserting characters shifts the string, so after a space is added before the
                    // current character, i is advanced to keep pointing at it. Traced through,
                    // "a=b;" becomes "a = b ;" and "f(x)" becomes "f( x ) ". An opening
                    // parenthesis gets a space after it, a semicolon gets one before it, and
                    // commas, closing parentheses and brackets get spaces on both sides.
                    for(i=0;i<recordMod.length();i++){                        
                        if(recordMod.substring(i, i+1).compareTo(",")==0 | recordMod.substring(i, i+1).compareTo("(")==0|recordMod.substring(i, i+1).compareTo(")")==0|recordMod.substring(i, i+1).compareTo("[")==0|recordMod.substring(i, i+1).compareTo("]")==0){
                            recordMod=recordMod.substring(0, i+1)+" "+recordMod.substring(i+1, recordMod.length());
                        }
                        if(recordMod.substring(i, i+1).compareTo(",")==0 |recordMod.substring(i, i+1).compareTo(")")==0 |recordMod.substring(i, i+1).compareTo(";")==0|recordMod.substring(i, i+1).compareTo("[")==0|recordMod.substring(i, i+1).compareTo("]")==0){
                            recordMod=recordMod.substring(0, i)+" "+recordMod.substring(i, recordMod.length());
                            i++;
                        }
                        if(recordMod.substring(i, i+1).compareTo(".")==0 ){
                            recordMod=recordMod.substring(0, i)+" "+recordMod.substring(i, recordMod.length());
                            i++;
                            recordMod=recordMod.substring(0, i+1)+" "+recordMod.substring(i+1, recordMod.length());
                        }
                        // An = next to another = is left for the == step below. startsWith with
                        // offset -1 returns false, so an = at index 0 is still treated as single.
                        if(recordMod.substring(i, i+1).compareTo("=")==0 && ((!recordMod.startsWith("=", i-1))& (!recordMod.startsWith("=", i+1)))){
                            recordMod=recordMod.substring(0, i)+" "+recordMod.substring(i, recordMod.length());                            
                            i++;
                            recordMod=recordMod.substring(0, i+1)+" "+recordMod.substring(i+1, recordMod.length());
                        }                        
                    }
                    for(i=0;i<recordMod.length();i++){                      
                        // Each == gets one space on each side, so "a==b" becomes "a == b". i moves
                        // onto the first =, so the second space lands after the pair.
                        if(recordMod.substring(i, i+1).compareTo("=")==0 && recordMod.substring(i+1, i+2).compareTo("=")==0 ){
                            recordMod=recordMod.substring(0, i)+" "+recordMod.substring(i, recordMod.length());
                            i++;
                            recordMod=recordMod.substring(0, i+2)+" "+recordMod.substring(i+2, recordMod.length());                           
                        }
                    }                        
                }  
                // Only lines that are nonblank after stripping are printed, written to PP1 and
                // counted, so PP1 numbering skips blank and comment-only lines.
                recordMod=recordMod.trim();
                if(recordMod.compareTo("")!=0){
                    System.out.println(line_count+" | "+recordMod);
                    line_count++;
                    buffPP1.write(recordMod);
                    buffPP1.newLine();
                }
            }            
            // After an IOException, such as a missing source file, the error goes to the caller
            // and the finally block closes the streams that were opened.
            outputRepresent.close();
            buffPP1.close();
        }catch (IOException e){
            throw new UncheckedIOException(e);
        }finally{
            // Close errors are ignored. Closing an already closed BufferedWriter has no effect, so
            // writers closed in the try block can be closed again here.
            if (dis != null){
                try
                {
                    dis.close();
                }catch (IOException ioe){
                }
            }
            try
            {
                if (outputRepresent != null) outputRepresent.close();
                if (buffPP1 != null) buffPP1.close();
            }catch (IOException ioe){
            }
        }        
    }
}
