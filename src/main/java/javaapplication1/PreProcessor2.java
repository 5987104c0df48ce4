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

//Second pre-processing pass
public class PreProcessor2 {

    String filePath = "";   //String that holds the path of the PREPROCESSED 'PP1.txt' file
    int line_count = 0;     //Stores the current line number (starts at 0)
    int line_number;
    String pp2FilePath;
    
    /**
     * These counters run across every line of the file, so each block keyword gets a number unique
     * within the file. The first of each kind is numbered 1.
     */
    int forC = 0;
    int ifC = 0;
    int whileC = 0;
    int elseC = 0;
    int elseifC = 0;
    int tryC = 0;
    int catchC = 0;
    
    //Constructor. Takes the path from the calling class and sets the filePath to that value, which is
    //the filename which is supposed to be pre-processed. Also, calls the readMyFile() method, which actually reads the file
    public PreProcessor2(String filePath)
    {
        // All reading and writing happens before the constructor returns, so pp2FilePath is ready
        // as soon as the object exists.
        this.filePath = filePath;
        readMyFile();
    }
    
    //readMyFile(), which generates the PP2 file
    void readMyFile()
    {
        DataInputStream dis = null;     //Used to read the input file
        StringTokenizer st;     //Used to split each line into tokens
        String record = null;   //Used to store the entire contents of a line
        BufferedWriter buffPP2 = null;      //BufferedWriter to write to the PP2 file
        
        try
        {
            File f = new File(filePath);    //Initializing the File object with the input file path
            
            //Initializing FileInputStream, BufferedInputStream and DataInputStream to read the input file
            FileInputStream fis = new FileInputStream(f);
            BufferedInputStream bis = new BufferedInputStream(fis);
            dis = new DataInputStream(bis);
            
            st = null;      //Initializing the StringTokenizer to a null value
            
            //pp2Path string stores the path for PP2 file - sourcefilename + PP2.txt
            String pp2Path = filePath.substring(filePath.lastIndexOf("\\")+1,filePath.lastIndexOf("PP"))+"PP2.txt";
            // The PP2 name is the text between the last backslash and the last "PP", plus
            // "PP2.txt". For example, "C:\src\FooPP1.txt" gives "FooPP2.txt", created relative to
            // the working directory. A path without "PP" makes lastIndexOf return -1, and substring
            // then throws StringIndexOutOfBoundsException, which the IOException handler does not
            // catch.
            File filePP2 = new File(pp2Path);   //Creating the PP2 file and assigning it to File object
            
            //Initializing buffPP2 with the FileWriter which will write to the PP2 file
            buffPP2 = new BufferedWriter(new FileWriter(filePP2));
            
            // This stays null unless the PP2 writer opened. Because the name is relative, getPath
            // returns just the file name.
            pp2FilePath = filePP2.getPath();    //storing the file path of PP2 file
            
            String recordMod; //To read string and temporarily change the line when extra spaces are found
            String token = "";
            
            //Repeat the following code till there are contents to be read in the file
            while((record = dis.readLine()) != null)
            {
                recordMod = record; //Storing both 'record' and 'recordMod' initially with the same value
                st = new StringTokenizer(recordMod);  //Breaking down the line into its tokens
                
                //If line number is atleast 1 (skipping the first line)
                if(line_count > 0)
                {
                    //Looping till there are still tokens in the particular line
                    while(st.hasMoreTokens())
                    {
                        token = st.nextToken(); //Getting the next token. Storing in separate variable for easy access and less repetition of the function call
                        
                        // StringTokenizer never returns an empty token, so index 0 and length-1
                        // always exist.
                        char firstChar = token.charAt(0); //Storing the first letter of token
                        char lastChar = token.charAt(token.length()-1); //Storing the last letter of token
                        
                        //Tokens starting with an uppercase letter are removed and no further checks are made
                        if(firstChar >= 'A' && firstChar <= 'Z')
                        {
                            // This cuts the first occurrence of the token's text anywhere in
                            // recordMod. The spaces around it stay.
                            int idx = recordMod.indexOf(token);
                            recordMod = recordMod.substring(0, idx)+recordMod.substring(idx+token.length(),recordMod.length());
                            // Skipping the remaining checks means an uppercase token is cut only
                            // once, even if it also ends in ';' or ','.
                            continue;
                        }
                        
                        //Tokens ending with a semicolon, comma, closing parenthesis or bracket are removed
                        if(lastChar == ';' || lastChar == ',' || lastChar == ')' || lastChar =='[' || lastChar == ']')
                        {
                            int idx = recordMod.indexOf(token);
                            recordMod = recordMod.substring(0, idx)+recordMod.substring(idx+token.length(),recordMod.length());
                        }
                        
                        if(firstChar >= '0' && firstChar <= '9')
                        {
                            // The number is matched only with a space or a line end on each side,
                            // so digits inside identifiers are not hit. In the padded line, the
                            // index of the leading space is the number's index in recordMod. A
                            // number already cut with its ';' or ',' is not found again.
                            int idx = (" "+recordMod+" ").indexOf(" "+token+" ");
                            if(idx >= 0)
                                recordMod = recordMod.substring(0, idx)+recordMod.substring(idx+token.length(),recordMod.length());
                        }
                        
                        if(token.equals("!=") || token.equals("&&") || token.equals("==") || token.equals("||") || token.equals("&"))
                        {
                            int idx = recordMod.indexOf(token);
                            recordMod = recordMod.substring(0, idx)+recordMod.substring(idx+token.length(),recordMod.length());
                        }
                        
                    }
                    
                    // Replacing '!' and '.' with a space keeps the length unchanged, so the index
                    // stays valid, for example "a.b" becoming "a b".
                    for(int i=0;i<recordMod.length();i++)
                    {
                        if(recordMod.substring(i,i+1).compareTo("!")==0 | recordMod.substring(i,i+1).compareTo(".")==0)
                            recordMod=recordMod.substring(0,i)+" "+recordMod.substring(i+1,recordMod.length());
                    }
                    
                    // Each '=' is padded on both sides, so "x=5" becomes "x = 5". The i++ moves
                    // onto the '=' before padding its right side, and the loop's own i++ then
                    // lands on the inserted space, so the same '=' is not padded twice.
                    for(int i=0;i<recordMod.length();i++)
                    {
                        if(recordMod.substring(i, i+1).compareTo("=")==0)
                        {
                            recordMod=recordMod.substring(0,i)+" "+recordMod.substring(i,recordMod.length());
                            i++;
                            recordMod=recordMod.substring(0,i+1)+" "+recordMod.substring(i+1,recordMod.length());
                        }
                    }
                    
                    // A space goes before each ';'. The i++ steps onto the ';' so it is not
                    // matched again.
                    for(int i=0;i<recordMod.length();i++)
                    {
                        if(recordMod.substring(i, i+1).compareTo(";")==0)
                        {
                            recordMod=recordMod.substring(0,i)+" "+recordMod.substring(i, recordMod.length());
                            i++;
                        }
                    }
                    
                    // "else if" is merged into one word first. After that, such a line starts with
                    // "elseif", so it fails the startsWith("if") test below, and "elseif1 " does
                    // not match "else " because 'i' follows "else".
                    for(int i=0;i<recordMod.length();i++)
                    {
                        if(i+6 < recordMod.length() && recordMod.substring(i,i+7).compareTo("else if")==0)
                        {
                            recordMod=recordMod.substring(0,i)+"elseif"+recordMod.substring(i+7,recordMod.length());
                        }
                    }
                    
                    // Only "elseif" followed by a space is numbered, for example "elseif "
                    // becoming "elseif2 " for the second one in the file.
                    for(int i=0;i<recordMod.length();i++)
                    {
                        if(i+6 < recordMod.length() && recordMod.substring(i,i+7).compareTo("elseif ")==0)
                        {
                            elseifC++;
                            recordMod=recordMod.substring(0,i)+"elseif"+elseifC+" "+recordMod.substring(i+7,recordMod.length());
                        }
                    }
                    
                    for(int i=0;i<recordMod.length();i++)
                    {
                        // The line must begin with "if", but "if " or "if(" is rewritten wherever
                        // it occurs. For example, "if(x)" becomes "if1 (x)". The following
                        // characters "f1" no longer match, so one occurrence is numbered once.
                        if(i+2 < recordMod.length() && recordMod.startsWith("if") && (recordMod.substring(i,i+3).compareTo("if ")==0 || recordMod.substring(i,i+3).compareTo("if(")==0))
                        {
                            ifC++;
                            recordMod=recordMod.substring(0,i)+"if"+ifC+" "+recordMod.substring(i+2,recordMod.length());
                        }
                    }
                    
                    for(int i=0;i<recordMod.length();i++)
                    {
                        if(i+4 < recordMod.length() && recordMod.startsWith("else") && recordMod.substring(i,i+5).compareTo("else ")==0)
                        {
                            elseC++;
                            recordMod=recordMod.substring(0,i)+"else"+elseC+" "+recordMod.substring(i+4,recordMod.length());
                        }
                    }
                    
                    for(int i=0;i<recordMod.length();i++)
                    {
                        // A line that is exactly "else" has no trailing space, so the loop above
                        // misses it. With length 4 and i+3 < 4, only index 0 can match.
                        if(i+3 < recordMod.length() && recordMod.length()==4 && recordMod.startsWith("else") && recordMod.substring(i,i+4).compareTo("else")==0)
                        {
                            elseC++;
                            recordMod=recordMod.substring(0,i)+"else"+elseC;
                        }
                    }
                    
                    for(int i=0;i<recordMod.length();i++)
                    {
                        // Only lines beginning with "for " are numbered, so "for(" at the start is
                        // left unchanged. The while, try and catch loops below follow the same
                        // rule with their own counters.
                        if(i+2 < recordMod.length() && recordMod.startsWith("for ") && recordMod.substring(i,i+3).compareTo("for")==0)
                        {
                            forC++;
                            recordMod=recordMod.substring(0,i)+"for"+forC+" "+recordMod.substring(i+3,recordMod.length());
                        }
                    }
                    
                    for(int i=0;i<recordMod.length();i++)
                    {
                        if(i+4 < recordMod.length() && recordMod.startsWith("while ") && recordMod.substring(i,i+5).compareTo("while")==0)
                        {
                            whileC++;
                            recordMod=recordMod.substring(0,i)+"while"+whileC+" "+recordMod.substring(i+5,recordMod.length());
                        }
                    }
                    
                    for(int i=0;i<recordMod.length();i++)
                    {
                        if(i+2 < recordMod.length() && recordMod.startsWith("try ") && recordMod.substring(i,i+3).compareTo("try")==0)
                        {
                            tryC++;
                            recordMod=recordMod.substring(0,i)+"try"+tryC+" "+recordMod.substring(i+3,recordMod.length());
                        }
                    }
                    
                    for(int i=0;i<recordMod.length();i++)
                    {
                        if(i+4 < recordMod.length() && recordMod.startsWith("catch ") && recordMod.substring(i,i+5).compareTo("catch")==0)
                        {
                            catchC++;
                            recordMod=recordMod.substring(0,i)+"catch"+catchC+" "+recordMod.substring(i+5,recordMod.length());
                        }
                    }
                }
                
                // Lines that end up blank are dropped, so PP2 can have fewer lines than the input.
                recordMod = recordMod.trim();
                if(recordMod.compareTo("")!=0)
                {
                    buffPP2.write(recordMod);   //writing the temporary line
                    buffPP2.newLine();          //creating a newline buffer
                }
                
                // This counts input lines, including the ones that were dropped.
                line_count++;   //incrementing line count
            } //end while loop
            
            // Closing flushes the buffered text into the PP2 file.
            buffPP2.close();    //closing the BufferedWriter
        } //end try block
        
        catch(IOException e){
            throw new UncheckedIOException(e);
        }
        
        //Finally block - Closing the input and the PP2 file
        finally
        {
            // Both are closed whether or not reading failed. Errors on close are ignored.
            if (dis!=null)
            {
                try
                {
                    dis.close();
                }
                catch(IOException ioe){}
            }
            if (buffPP2!=null)
            {
                try
                {
                    buffPP2.close();
                }
                catch(IOException ioe){}
            }
        } //end finally
        
        
    }
    
}
