/*
 * Builds two derived text files from a line-oriented file of candidate attributes and keeps the
 * results in fields. The constructor runs the whole job at once. First, process drops every line
 * that is empty or equals a line of the keywords file, then writes the rest to an ATTR2 file and
 * counts them. Next, it reads that file back and, for each attribute, writes a line with its text,
 * a type and a count, while filling the attributes table. Attributes that look like numbered
 * control tokens (for, try, if, else, elseif, while or catch followed directly by a digit) become
 * CONTROL with count 0; any other is DATA, counted against the lines of the program file.
 */
package javaapplication1;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

// AttributeGenerator for 2nd criteria of variable attribute features
public class AttributeGenerator2 {

 /**
  * Number of attribute lines kept in the ATTR2 file; set only after the filtering loop finishes,
  * so it stays 0 if that pass fails early.
  */
 int total_attr_count=0;
 String pp2filePath = "";
 String attrfilePath1 = "";
 /**
  * Name of the ATTR2 file written by process; the second pass reopens the file by this name, so
  * both passes resolve it against the same working directory.
  */
 String attrfilePath2 = "";
 String attrFinalPath="";
 /**
  * Rows 0 and 1 hold each kept attribute's text and type in file order, and row 2 keeps the empty
  * string it was filled with. Stays null if an IOException stops process before the end.
  */
 String[][] attributes;
 String jKeywordsPath;


  /**
   * Runs process right away, so both output files are written and the fields filled when
   * construction returns.
   */
  public AttributeGenerator2(String attrfilePath1, String jKeywordsPath, String pp2filePath) {
       this.jKeywordsPath = jKeywordsPath;
       this.attrfilePath1 = attrfilePath1;
       this.pp2filePath = pp2filePath;
       process();
  }
  void process(){
     DataInputStream dis =null;
     DataInputStream dis1 =null;
     // The local count shadows the field and is copied to it only after the filter loop ends.
     int total_attr_count = 0;
     String record = null;
     String record1 = null;


            try {

                /************* ATTR 2 *******************************************/

                // open the tokenized file (String which needs to be tokenized )
                File f = new File(attrfilePath1);
                FileInputStream fis = new FileInputStream(f);
                BufferedInputStream bis = new BufferedInputStream(fis);
                dis = new DataInputStream(bis);

                // open the J keywords file
                File f1= new File(jKeywordsPath);
                FileInputStream fis1 = new FileInputStream(f1);
                BufferedInputStream bis1 = new BufferedInputStream(fis1);
                dis1 = new DataInputStream(bis1);

                BufferedWriter outputAttr1 = null;

                // Takes the part of the path after the last backslash up to ATTR1 and appends
                // ATTR2.txt, so C:\in\progATTR1.txt gives progATTR2.txt, created relative to the
                // working directory. A path with no backslash keeps its whole prefix, since
                // lastIndexOf gives -1 and adding 1 gives 0. A path without ATTR1 makes indexOf
                // return -1, and substring then throws StringIndexOutOfBoundsException, which the
                // IOException handler does not catch.
                String attrStr= attrfilePath1.substring(attrfilePath1.lastIndexOf("\\")+1, attrfilePath1.indexOf("ATTR1")) + "ATTR2.txt";
                File attrFile = new File(attrStr);
                attrfilePath2 = attrStr;
                outputAttr1 = new BufferedWriter(new FileWriter(attrFile));

                // Marks the start of the keywords stream so reset can rewind it for every
                // attribute line; if more than 500000 bytes are read past the mark, reset can
                // throw an IOException.
                dis1.mark(500000);
                while ((record = dis.readLine()) != null) {
                    String recordMod = record;
                    dis1.reset();
                     while((record1 = dis1.readLine())!=null)
                     {
                         // Compares whole lines exactly and case-sensitively, and keeps scanning
                         // after a hit, so every keyword line is read for each attribute. An empty
                         // attribute line is dropped too, because recordMod then starts empty.
                         if(record.compareTo(record1)==0)
                         {
                             recordMod = "";
                         }
                     }

                    // Kept lines are written in input order, so line k of the ATTR2 file is the
                    // k-th surviving attribute.
                    if(recordMod.compareTo("")!=0){

                        outputAttr1.write(recordMod); //write the string to file
                        outputAttr1.newLine();
                        total_attr_count++;


                   }


                }//end of while

               this.total_attr_count = total_attr_count;
               outputAttr1.close(); // close the file writing pointer
               fis.close();// close the tokenized file
               bis.close();// close the tokenized file


                StringTokenizer st = null;
                String token = "";
                int line_count = 0;
                int attr_count = 0;
                boolean move_next = false;
                String attr_type = "DATA";
                DataInputStream dis3 = null;
                DataInputStream dis4 = null;
                int c =0;
                // This local table shadows the field. It is sized by the kept count, so index c,
                // which advances once per ATTR2 line, stays in range.
                String[][] attributes  = new String[3][total_attr_count ];
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < total_attr_count ; j++) {
                        attributes[i][j] = "";
                    }
                }

                /********** ATTR FINAL ******************/

                // open the Atomic document file
                File f3 = new File(pp2filePath);
                FileInputStream fis3 = new FileInputStream(f3);
                BufferedInputStream bis3 = new BufferedInputStream(fis3);
                dis3 = new DataInputStream(bis3);

                // open the attribute 2 file
                File f4 = new File(attrfilePath2);
                FileInputStream fis4 = new FileInputStream(f4);
                BufferedInputStream bis4 = new BufferedInputStream(fis4);
                dis4 = new DataInputStream(bis4);


                BufferedWriter outputAttrFinal = null;

                // Uses the same naming rule as the ATTR2 file, ending in ATTRtypes.txt instead.
                String attrStrFinal= attrfilePath1.substring(attrfilePath1.lastIndexOf("\\")+1, attrfilePath1.indexOf("ATTR1")) + "ATTRtypes.txt";
                File attrFileFinal = new File(attrStrFinal);
                attrFinalPath = attrStr;
                outputAttrFinal = new BufferedWriter(new FileWriter(attrFileFinal));



                // Marks the program file so each attribute's DATA scan can restart from its first
                // line; the same 500000-byte read limit applies.
                dis3.mark(500000);
                while ((record = dis4.readLine()) != null) {
                        // Writes the attribute text with no newline, so the type and count follow
                        // on the same line, for example for2 CONTROL 0 or total DATA 3.
                        outputAttrFinal.write(record);
                        attributes[0][c] = record;
                        attr_count=0;
                        dis3.reset();
                        line_count = 0;


            // Reset for each attribute so a CONTROL result never carries over to the next one.
            attr_type = "DATA";

                // Each test checks the length before substring and charAt, since && binds looser
                // than &, which keeps the guard ahead of the indexing. A prefix counts only when a
                // digit follows it directly: for12 and try3 match, while format and try do not.
                if((  ((record.length()>3) && (record.substring(0,3).compareTo("for")==0) & ((record.charAt(3)>='0'))  & ((record.charAt(3)<='9')))
                       |
                       ((record.length()>3) && (record.substring(0,3).compareTo("try")==0) & ((record.charAt(3)>='0'))  & ((record.charAt(3)<='9'))))


                     )
                {

                    attr_type = "CONTROL";
                    outputAttrFinal.write(" "+ attr_type + " " + 0);
                    outputAttrFinal.newLine();
                    attributes[1][c] = attr_type;
                    c++;
                }
                else if( ((record.length()>2) && (record.substring(0,2).compareTo("if")==0)  & ((record.charAt(2)>='0'))  & ((record.charAt(2)<='9')))
                     )
                {

                    attr_type = "CONTROL";
                    outputAttrFinal.write(" "+ attr_type + " " + 0);
                    outputAttrFinal.newLine();
                    attributes[1][c] = attr_type;
                    c++;
                }
                else if((  ((record.length()>4) && (record.substring(0,4).compareTo("else")==0) & ((record.charAt(4)>='0'))  & ((record.charAt(4)<='9'))))
                    )
                {

                    attr_type = "CONTROL";
                    outputAttrFinal.write(" "+ attr_type + " " + 0);
                    outputAttrFinal.newLine();
                    attributes[1][c] = attr_type;
                    c++;
                }
                else if(  ((record.length()>6) && (record.substring(0,6).compareTo("elseif")==0) & ((record.charAt(6)>='0'))  & ((record.charAt(6)<='9')))
                     )
                {

                    // elseif2 reaches this branch because in the else test its fifth character is
                    // i, not a digit.
                    attr_type = "CONTROL";
                    outputAttrFinal.write(" "+ attr_type + " " + 0);
                    outputAttrFinal.newLine();
                    attributes[1][c] = attr_type;
                    c++;
                }
            else if(   ((record.length()>5) && (record.substring(0,5).compareTo("while")==0) & ((record.charAt(5)>='0'))  & ((record.charAt(5)<='9')))
                         |
                         ((record.length()>5) && (record.substring(0,5).compareTo("catch")==0) & ((record.charAt(5)>='0'))  & ((record.charAt(5)<='9')))


                  )
                {

                    attr_type = "CONTROL";
                    outputAttrFinal.write(" "+ attr_type + " " + 0);
                    outputAttrFinal.newLine();
                    attributes[1][c] = attr_type;
                    c++;
                }
            else
            {

                //here check the program every token sequence for an instance of the line word... if the line occurs more than atleast once then we have a repetition or looping mechanism here
                while ((record1 = dis3.readLine()) != null) {

                        // Program lines are scanned from the top again for each attribute; the
                        // first line, read while line_count is 0, is skipped and never counted.
                        move_next = false;
                        if (line_count > 0)
                        {
                            st = new StringTokenizer(record1);
                             while (st.hasMoreTokens())
                             {
                                 token = st.nextToken();
                                 // A token equal to the attribute adds one to the count, and at
                                 // most one per line, because the scan of the line stops right
                                 // after.
                                 if(record.compareTo(token)==0){
                                  //if token word from program is equal to a attribute then increast the attribute count
                                   attr_count = attr_count+1;
                                   move_next = true;}
                                 else if((  ((token.length()>3) && (token.substring(0,3).compareTo("for")==0) & ((token.charAt(3)>='0'))  & ((token.charAt(3)<='9')))
                                             |
                                             ((token.length()>3) && (token.substring(0,3).compareTo("try")==0) & ((token.charAt(3)>='0'))  & ((token.charAt(3)<='9'))))


                                      )
                                 {
                                       // A numbered control token seen before any match ends the
                                       // line without counting, so in if3 x the x is not counted,
                                       // while in x = if3 it is.
                                       move_next = true;
                                 }
                                 else if( ((token.length()>2) && (token.substring(0,2).compareTo("if")==0)  & ((token.charAt(2)>='0'))  & ((token.charAt(2)<='9')))
                                      )
                                 {
                                       move_next = true;
                                 }
                                 else if((  ((token.length()>4) && (token.substring(0,4).compareTo("else")==0) & ((token.charAt(4)>='0'))  & ((token.charAt(4)<='9'))))
                                     )
                                 {
                                      move_next = true;
                                 }
                                 else if(  ((token.length()>6) && (token.substring(0,6).compareTo("elseif")==0) & ((token.charAt(6)>='0'))  & ((token.charAt(6)<='9')))
                                      )
                                 {
                                      move_next = true;
                                 }
                                 else if(   ((token.length()>5) && (token.substring(0,5).compareTo("while")==0) & ((token.charAt(5)>='0'))  & ((token.charAt(5)<='9')))
                                        |
                                   ((token.length()>5) && (token.substring(0,5).compareTo("catch")==0) & ((token.charAt(5)>='0'))  & ((token.charAt(5)<='9')))


                                  )
                                 {
                                      move_next = true;
                                 }

                                 // the first matching or control token ends the scan of this line
                                 if (move_next)
                                 {
                                      break;
                                 }
                            }

                            if (move_next)
                             {
                                 // Both paths raise line_count by exactly one per line; continue
                                 // only skips the second increment below.
                                 line_count = line_count + 1;
                            continue;
                            }
                    }
                    line_count = line_count + 1;
                }
                // The count is the number of program lines, after the first, whose first
                // attribute-equal or control token is this attribute.
                outputAttrFinal.write(" "+ attr_type + " " + attr_count);
                outputAttrFinal.newLine();
                attributes[1][c] = attr_type;
                c++;

            }
                 }//end of while


                outputAttrFinal.close(); // close the file writing pointer


                /***** ATTRIBUTES NEED TO BE SAVED HERE ********************************************************************************* */
                this.attributes = attributes;


            } // end of try block
            catch (IOException e) { System.out.println("IOException ERROR" + e.getMessage()); }
            finally{
                // Closes the attribute input stream whether or not the passes succeeded. An
                // IOException is only printed, so fields not yet reached keep their initial
                // values.
                if(dis!=null){
                    try {
                        dis.close();
                    }
                    catch(IOException ioe){System.out.println(ioe.toString());}
                }
            }


    } // end of THE PROCESS




}
