/*
 * Sets each attribute's status in row 2 of the attributes table by reading a preprocessed source
 * file line by line; rows 0 and 1 hold names and kinds. The constructor stores its inputs and runs
 * process at once. process first marks every DATA attribute INDEPENDENT. Then, for each line, it
 * marks the assigned attribute DEPENDENT when another token follows its "=", or marks a
 * one-character attribute that follows a CONTROL attribute as a loop or exception variable.
 * Statuses carry over between lines and are changed in place, then printed.
 */
package javaapplication1;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.StringTokenizer;

public class AttrDependencyDetector 
{
    
    String pp2filePath="";
    String[][] attributes=null;
    int total_attr_count=0;
    
    /**
     * attributes needs at least three rows and total_attr_count columns; the caller sees the
     * statuses written into it.
     */
    public AttrDependencyDetector(String attrfilePath2,String filePath,String[][] attributes,int total_attr_count)
    {
        this.attributes=attributes;
        this.pp2filePath=filePath;
        this.total_attr_count=total_attr_count;
        process();
    }
    
    
    
    void process()
    {
        DataInputStream dis = null;
        String record=null;
        boolean move_next=false;
        
        try
        {
            StringTokenizer st=null;
            String token1=null;
            String token2=null;
            
            int line_count=0;
            // Attributes of other kinds keep whatever status the caller passed in.
            for(int j=0;j<total_attr_count;j++)
                       {
                          if(attributes[1][j].compareTo("DATA")==0)
                              attributes[2][j]="INDEPENDENT";
                      }
                         
            File f = new File(pp2filePath);
            FileInputStream fis = new FileInputStream(f);
            BufferedInputStream bis = new BufferedInputStream(fis);
            dis = new DataInputStream(bis);
                
            while ((record=dis.readLine())!=null) 
            {
                move_next=false;
                
                // The first line is skipped, and so is a later line with no token.
                if(line_count>0) 
                {
                    st=new StringTokenizer(record);
                    if(!st.hasMoreTokens())
                        continue;
                    token1=st.nextToken();
                    // Lines that are exactly "{" or "}", and lines whose first token ends with
                    // "(", are skipped.
                    if((record.compareTo("{")==0)|(record.compareTo("}")==0)|(token1.endsWith("(")))
                        continue;
                    else 
                    {  
                          // After a type word or "thisR", the next token is taken as the assigned
                          // name.
                          if(token1.compareTo("double")==0|token1.compareTo("int")==0|token1.compareTo("thisR")==0|token1.compareTo("float")==0)
                          {
                            token1=st.nextToken();
                          }

                      
                       for(int k=0;k<total_attr_count;k++) //SKIP DEPENDENT ATTRIBUTES AND MARK LOOP/EXCEPTION VARIABLES
                       {
                          if(token1.compareTo(attributes[0][k])==0) 
                          {
                              if(attributes[2][k].compareTo("DEPENDENT")==0)
                              {
                                  move_next=true;
                                  break;
                              }   
                              else if((attributes[1][k].compareTo("CONTROL")==0)&&(!token1.startsWith("if")))
                              {
                                 // Scans the rest of the line for the first one-character token
                                 // other than "{" or "(" that names an attribute, marks it, and
                                 // ends the line. For example, with c a CONTROL attribute, "c k <
                                 // n" marks k. This mark replaces any earlier status, DEPENDENT
                                 // included.
                                 do
                                 {
                                    if (st.hasMoreTokens()) 
                                    {
                                       String tmp_token = st.nextToken();
                                       if ((tmp_token.compareTo("{") != 0) & (tmp_token.compareTo("(") != 0) & (tmp_token.length() == 1)) 
                                       {
                                        for (int k1 = 0; k1 < total_attr_count; k1++) 
                                        {
                                            if (tmp_token.compareTo(attributes[0][k1]) == 0) 
                                            {
                                                attributes[2][k1] = "LOOP/EXCEPTION VARIABLE";
                                                move_next = true;
                                                break;
                                            }
                                        }
                                       }
                                    }
                                    else 
                                        break;   

                                 } while(!move_next);
                              }
                              
                          }
                          
                          if(move_next==true)
                              break;
                       }
                       if(move_next==true)
                              continue;
                       
                       // Looks for "=". The first later token that is not token1, a brace, null,
                       // true, false, new, thisR, a type word or a token ending in "(" decides the
                       // outcome: a non-CONTROL attribute named token1 becomes DEPENDENT. For
                       // example, "x = x + 1" skips x, accepts "+", and prints "x------->+". Lines
                       // without "=" change nothing.
                       do
                       {
                            if(st.hasMoreTokens())
                            {   
                                move_next=false;
                                token2=st.nextToken();
                                if(token2.compareTo("=")==0)
                                {
                                   do   //TO DETERMINE THE DEPENDENT ATTRIBUTES
                                   {
                                        if(st.hasMoreTokens())
                                        {
                                             token2=st.nextToken();
                                             if((token2.compareTo(token1)!=0)&(token2.compareTo("{")!=0)&(token2.compareTo("null")!=0)&(token2.compareTo("thisR")!=0)&(token2.compareTo("true")!=0)&(token2.compareTo("false")!=0)&(token2.compareTo("new")!=0)&(token2.compareTo("float")!=0)&(token2.compareTo("int")!=0)&(token2.compareTo("double")!=0)&(token2.compareTo("}")!=0)&(!token2.endsWith("(")))
                                             {
                                                for(int k=0;k<total_attr_count;k++)
                                                {
                                                    if((token1.compareTo(attributes[0][k])==0)&(attributes[1][k].compareTo("CONTROL")!=0))
                                                    {
                                                        attributes[2][k]="DEPENDENT";
                                                        System.out.println(token1+"------->"+token2);
                                                        move_next=true;
                                                        break;
                                                    }    
                                                }
                                             }
                                        }
                                        else
                                            break;
                                   }while(!move_next);
                                } 
                                
                            }
                            else
                                break;
                        }while(!move_next);
                                    
                    }
        
                }
                
                // line_count is only compared with 0, so it serves to skip the first line.
                if(move_next)
                    continue;
                else
                    line_count=line_count+1;
             
            }
              System.out.println();
              System.out.println("THE OBTAINED ATTRIBUTES (total="+total_attr_count+") :");
              // One row per attribute: name, kind, status.
              for(int k=0;k<total_attr_count;k++)
              {
                for(int j=0;j<3;j++) 
                   System.out.print(attributes[j][k]+",");  
              System.out.println();
             
            }
              System.out.println();

   
    }
    catch (IOException e)
    {
        // Changes made to attributes before the error stay in place.
        System.out.println("IOException ERROR"+e.getMessage());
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
