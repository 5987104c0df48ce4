/*
 * Extracts candidate attribute names from a preprocessed source file. Every whitespace-separated
 * token after the first line, except brackets, "=", "." and tokens starting with ";", is written
 * one per line to an ATTR1 file, which is then rewritten without duplicates. The constructor runs
 * process at once, and attrfilePath then holds the output name.
 */
package javaapplication1;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

public class AttributeGenerator1 
{
    String pp2filePath="";
    String attrfilePath="";
    int line_count=0;
    int line_number;
    String pp1FilePath;
    
    public AttributeGenerator1(String filePath)
    {
        this.pp2filePath=filePath;
        process();
    }
    
    void process()
    {
        DataInputStream dis = null;
        BufferedWriter outputAttr = null;
        String record=null;
        try
        {
                         
            File f = new File(pp2filePath);
            FileInputStream fis = new FileInputStream(f);
            BufferedInputStream bis = new BufferedInputStream(fis);
            dis = new DataInputStream(bis);
            StringTokenizer st=null;
            String recordMod;
            
            // The output name is the text between the last backslash and the last "PP", plus
            // "ATTR1.txt", relative to the working directory. For example, C:\src\progPP2.txt
            // gives progATTR1.txt. The path must contain "PP" after its last backslash, or
            // substring throws.
            String attrStr=pp2filePath.substring(pp2filePath.lastIndexOf("\\")+1,pp2filePath.lastIndexOf("PP")) + "ATTR1.txt";
            File attrFile = new File(attrStr);
            attrfilePath=attrStr;
            outputAttr= new BufferedWriter(new FileWriter(attrFile));
            while ((record=dis.readLine())!=null) 
            {   recordMod=record;
                    st=new StringTokenizer(recordMod);
                    String token=""; 
                    
                    // line_count rises on every line, so only the first line is skipped.
                    if(line_count>0) 
                    {
                          while(st.hasMoreTokens())
                          {
                            token=st.nextToken();
                            // Other operators and keywords pass, and a token only loses out on ";"
                            // when it starts with it. For example, "int x = y ;" writes int, x and
                            // y, while "y;" would be written whole.
                            if((token.compareTo(")")!=0)&(token.compareTo("=")!=0)&(token.compareTo(".")!=0)&(token.compareTo("}")!=0)&(token.compareTo("{")!=0)&(token.compareTo("(")!=0)&(token.compareTo("[")!=0)&(token.compareTo("]")!=0)&(!token.startsWith(";")))
                            {
                             outputAttr.write(token);
                             outputAttr.newLine();
                            }
                          }

                  }
               
            line_count=line_count+1;
            
            }
              outputAttr.close();
              fis.close();
              bis.close();
              // remove duplicate attribute lines
              BufferedReader reader = new BufferedReader(new FileReader(attrfilePath));
              String line = "";

              // The whole file is read into a set and written back, so the output order follows
              // the set's iteration order, not the order of the file; 10000 is only the initial
              // capacity.
              Set<String> lines = new HashSet<String>(10000); 

              while((line = reader.readLine()) != null)
              {
                lines.add(line);
              }

              reader.close();


              BufferedWriter writer = new BufferedWriter(new FileWriter(attrfilePath));
              for(String unique : lines)
              {
                writer.write(unique);
                writer.newLine();

              } 
              writer.close();
   
    }
    catch (IOException e)
    {
    }
    finally
    {
        if( dis != null )
            try
            {
                dis.close();

            }
            catch(IOException ioe)
            {
                System.out.println(ioe.toString());
            }
    }
}
}
