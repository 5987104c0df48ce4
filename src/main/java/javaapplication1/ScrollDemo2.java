/*
 * Draws a dendrogram: entity labels along a bottom axis, a vertical similarity axis from 1.0 at
 * the bottom to 0.0 at the top, and merge lines built from the dendPosX and dendPosY coordinate
 * tables. DrawingPane, inside a scroll pane, does all the painting from the enclosing panel's
 * fields, so callers set those fields before a repaint. When saveImgFlag is true at paint time,
 * the same picture, without value labels, goes into an off-screen image that is written as a PNG,
 * and the flag is then cleared. Otherwise the picture is drawn on screen.
 */
package javaapplication1;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

//Main class used to draw the dendrogram
public class ScrollDemo2 extends JPanel implements MouseListener
{
    public Dimension area;
    public JPanel drawingPane;
    /**
     * Only a paint while this is true writes the image file; the paint clears it afterwards.
     */
    boolean saveImgFlag = false;
    /**
     * Entity labels, each ended by '.', such as "A.B.C."; text after the last '.' is never drawn,
     * and the number of dots sets the image width.
     */
    String clusters="";
    /**
     * Base name of the saved image; ".PNG" is appended, and a name with no directory resolves
     * against the working directory.
     */
    String ipfilename = "";
    
    /**
     * Zero skips the tree drawing; otherwise both tables must have at least dendPosSize+2 rows and
     * dendPosSize columns, since paint reads rows 0 to dendPosSize+1.
     */
    int dendPosSize = 0;
    double dendPosX[][] = new double[0][0];
    double dendPosY[][] = new double[0][0];
    
    public ScrollDemo2()
    {
        super(new BorderLayout());
        this.area = new Dimension(0,0);
        JPanel instructionPanel = new JPanel(new GridLayout(0, 1));
        instructionPanel.setFocusable(true);
        
        // Everything is drawn on this inner pane, so it scrolls inside the 200x200 viewport.
        this.drawingPane = new DrawingPane();
        JScrollPane scroller = new JScrollPane(drawingPane);
        scroller.setPreferredSize(new Dimension(200, 200));
        
        add(scroller, BorderLayout.CENTER);
    }
    
    //Takes a double as a parameter (variable 'unrounded') and rounds it to "places" places after the decimal.
    //Returns the rounded value
    public static double round(double unrounded, int places)
    {
        if (places < 0) throw new IllegalArgumentException();
        
        // Scaling, rounding to the nearest long and scaling back gives the result; for example
        // round(0.123456, 4) gives 1234.56, then 1235, then 0.1235.
        long factor = (long) Math.pow(10, places);
        unrounded = unrounded * factor;
        long rounded = Math.round(unrounded);
        return (double) rounded/factor;
    }
    
    public class DrawingPane extends JPanel
    {
        @Override
        protected void paintComponent(Graphics graphics)
        {
            super.paintComponent(graphics);
            Graphics2D g;
            
            Font font,font2,font3;
            
            int entityCount = 0;
            
            for(int i=0; i<clusters.length();i++)
            {
                if(clusters.substring(i, i+1).equals("."))
                    entityCount++;
            }
            
            // Forty pixels per entity plus a 50-pixel margin; three entities give a 170x360 image,
            // which is built on every paint but only used when saving.
            BufferedImage bi = new BufferedImage(50+entityCount*40, 360,BufferedImage.TYPE_INT_ARGB);
            
            if(saveImgFlag == true)
            {
                // Save mode draws only into the image, so the screen shows just the background for
                // that paint.
                g = bi.createGraphics();
                
                int xPos=0;
                
                font = new Font("Serif",Font.BOLD,16);
                font2 = new Font("Serif",Font.BOLD,14);
                font3 = new Font("Arial",Font.BOLD,11);
                
                if(clusters!="")
                {
                    g.setColor(Color.black);
                    g.setFont(font);
                    int prev = -1;
                    // Each label is the text between the previous '.' and this one, placed 40
                    // pixels right of the last, with a red tick below it at x = 58 + xPos.
                    for(int i=0; i<clusters.length();i++)
                    {
                        if(clusters.substring(i, i+1).equals("."))
                        {
                            g.setColor(Color.black);
                            g.drawString(clusters.substring(prev+1,i), xPos+55, 280);
                            g.setColor(Color.red);
                            g.drawLine(18+40+xPos, 260, 18+40+xPos, 255);
                            xPos+=40;
                            prev = i;
                        }
                    }
                    g.setFont(font2);
                    g.setColor(Color.black);
                    // The baseline runs from the axis at x 40 to just past the last tick, since
                    // xPos has reached 40 times the entity count.
                    g.drawLine(40, 260, 18+xPos, 260);
                    g.drawString("ENTITIES",xPos/2,300);
                    g.setFont(font);
                    // The vertical axis maps a value v to y = 60 + 200v, so 1.0 sits on the
                    // baseline at 260 and 0.0 at the top at 60; the merge lines use the same
                    // mapping.
                    g.drawLine(40, 260, 40, 60);
                    g.drawLine(40, 260, 36, 260);
                    g.drawString("1.0", 15, 265);
                    g.drawLine(40, 220, 36, 220);
                    g.drawString("0.8", 15, 225);
                    g.drawLine(40, 180, 36, 180);
                    g.drawString("0.6", 15, 185);
                    g.drawLine(40, 140, 36, 140);
                    g.drawString("0.4", 15, 145);
                    g.drawLine(40, 100, 36, 100);
                    g.drawString("0.2", 15, 105);
                    g.drawLine(40, 60, 36, 60);
                    g.drawString("0.0", 15, 65);
                }
                
                if(dendPosSize != 0)
                {
                    double PosX[][] = dendPosX;
                    double PosY[][] = dendPosY;
                    
                    boolean finalcluster = false;
                    // The last column used, in the last row read, holds the reference height that
                    // marks the final merge.
                    double finalClusterValue = PosY[dendPosSize+1][dendPosSize-1];
                    
                    // Row i is drawn against row i-1, so row 0 only supplies starting points.
                    for(int i=1; i<dendPosSize+2; i++)
                    {
                        for(int j=0; j<dendPosSize; j++)
                        {
                            for(int m=0; m<dendPosSize-1; m++)
                            {
                                // Once any row after the first has an entry equal to the reference
                                // height, the flag stays set for all later rows and columns, which
                                // stops the red dashed guides.
                                if(PosY[i][m] == finalClusterValue & i != 1)
                                {
                                    finalcluster = true;
                                    break;
                                }
                            }
                            // Entries at 1.0 lie on the baseline and draw nothing.
                            if(PosY[i][j] != 1.0)
                            {
                                g.setColor(Color.BLUE);
                                // Horizontal stroke at height PosY[i][j] from the new x position
                                // to the previous one; x = 40*PosX + 18, so position 1 meets the
                                // first tick at 58.
                                g.draw(new Line2D.Double(40*PosX[i][j]+18, PosY[i][j]*200+60, 40*PosX[i-1][j]+18, PosY[i][j]*200+60));
                                
                                if(finalcluster == false)
                                {
                                    g.setColor(Color.RED);
                                    // Dashes 5 pixels long every 10 pixels, 2 pixels above the
                                    // merge line, stopping before the baseline's end; with no
                                    // labels xPos is 0 and no dash is drawn.
                                    for(int l=40; l+5<18+xPos; l+= 10)
                                        g.draw(new Line2D.Double(l, PosY[i][j]*200+58, l+5, PosY[i][j]*200+58));
                                }
                                
                                g.setColor(Color.BLUE);
                                // Vertical stroke at the previous x from the new height back to
                                // the previous row's height.
                                g.draw(new Line2D.Double(40*PosX[i-1][j]+18, PosY[i][j]*200+60, 40*PosX[i-1][j]+18, PosY[i-1][j]*200+60));
                                
                                g.setFont(font3);
                                g.setColor(Color.DARK_GRAY);
                            }
                        }
                    }
                }
                // Releases the image graphics; the screen graphics below belong to Swing and are
                // not disposed.
                g.dispose();
            }
            
            
            
            else
            {
                // On-screen mode draws the same picture and also labels each merge with its
                // height.
                g = (Graphics2D) graphics;
                this.setBackground(Color.white);
                
                int xPos=0;
                
                font = new Font("Serif",Font.BOLD,16);
                font2 = new Font("Serif",Font.BOLD,14);
                font3 = new Font("Arial",Font.BOLD,11);
                
                if(clusters!="")
                {
                    g.setColor(Color.black);
                    g.setFont(font);
                    int prev = -1;
                    for(int i=0; i<clusters.length();i++)
                    {
                        if(clusters.substring(i, i+1).equals("."))
                        {
                            g.setColor(Color.black);
                            g.drawString(clusters.substring(prev+1,i), xPos+55, 280);
                            g.setColor(Color.red);
                            g.drawLine(18+40+xPos, 260, 18+40+xPos, 255);
                            xPos+=40;
                            prev = i;
                        }
                    }
                    g.setFont(font2);
                    g.setColor(Color.black);
                    g.drawLine(40, 260, 18+xPos, 260);
                    g.drawString("ENTITIES",xPos/2,300);
                    g.setFont(font);
                    g.drawLine(40, 260, 40, 60);
                    g.drawLine(40, 260, 36, 260);
                    g.drawString("1.0", 15, 265);
                    g.drawLine(40, 220, 36, 220);
                    g.drawString("0.8", 15, 225);
                    g.drawLine(40, 180, 36, 180);
                    g.drawString("0.6", 15, 185);
                    g.drawLine(40, 140, 36, 140);
                    g.drawString("0.4", 15, 145);
                    g.drawLine(40, 100, 36, 100);
                    g.drawString("0.2", 15, 105);
                    g.drawLine(40, 60, 36, 60);
                    g.drawString("0.0", 15, 65);
                }
                
                if(dendPosSize != 0)
                {
                    double PosX[][] = dendPosX;
                    double PosY[][] = dendPosY;
                    
                    boolean finalcluster = false;
                    double finalClusterValue = PosY[dendPosSize+1][dendPosSize-1];
                    
                    for(int i=1; i<dendPosSize+2; i++)
                    {
                        for(int j=0; j<dendPosSize; j++)
                        {
                            for(int m=0; m<dendPosSize-1; m++)
                            {
                                if(PosY[i][m] == finalClusterValue & i != 1)
                                {
                                    finalcluster = true;
                                    break;
                                }
                            }
                            if(PosY[i][j] != 1.0)
                            {
                                g.setColor(Color.BLUE);
                                g.draw(new Line2D.Double(40*PosX[i][j]+18, PosY[i][j]*200+60, 40*PosX[i-1][j]+18, PosY[i][j]*200+60));
                                
                                if(finalcluster == false)
                                {
                                    g.setColor(Color.RED);
                                    for(int l=40; l+5<18+xPos; l+= 10)
                                        g.draw(new Line2D.Double(l, PosY[i][j]*200+58, l+5, PosY[i][j]*200+58));
                                }
                                
                                g.setColor(Color.BLUE);
                                g.draw(new Line2D.Double(40*PosX[i-1][j]+18, PosY[i][j]*200+60, 40*PosX[i-1][j]+18, PosY[i-1][j]*200+60));
                                
                                g.setFont(font3);
                                g.setColor(Color.DARK_GRAY);
                                
                                // The label sits at the left end of the horizontal stroke and
                                // shows the height rounded to four places, such as 0.1235.
                                g.drawString(""+round(PosY[i][j],4), 40*(float)PosX[i][j]+18, (float)PosY[i][j]*200+60);
                            }
                        }
                    }
                }
            }
            
            if(saveImgFlag == true)
            {
                try
                {
                    // Written only after every drawing step above, so the file holds the full
                    // picture; a failure is only printed.
                    ImageIO.write(bi, "PNG", new File (ipfilename+".PNG"));
                } catch (IOException ie) {
                    System.out.println("IMAGE NOT SAVED: "+ie.getMessage());
                }
                // The flag is reset after a failed write too, so the next paint draws on screen.
                saveImgFlag = false;
            }
        }
    }
    
    /**
     * The five listener methods are empty, so mouse events change nothing here.
     */
    @Override
    public void mouseClicked(MouseEvent e){}
    
    @Override
    public void mouseEntered(MouseEvent e){}
    
    @Override
    public void mouseExited(MouseEvent e){}
    
    @Override
    public void mousePressed(MouseEvent e){}
    
    @Override
    public void mouseReleased(MouseEvent e){}
    
}
