/*
 * Sets up the main window: a desktop pane that fills the frame, and a File menu whose one item
 * opens a new Restruct window inside that pane on each click. The entry point builds and shows the
 * window on the Swing event thread, so all component creation happens there.
 */
package javaapplication1;

import java.awt.EventQueue;

import javax.swing.GroupLayout;

public class NewJFrame extends javax.swing.JFrame {
    public NewJFrame() {
        initComponents();
    }

    private void initComponents() {

        jDesktopPane1 = new javax.swing.JDesktopPane();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setForeground(new java.awt.Color(240, 240,240));

        jDesktopPane1.setBackground(new java.awt.Color(240, 240,240));

        jMenu1.setText("File");

        jMenuItem1.setText("Restructure Function");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        // The desktop pane is the only component in both groups. Its preferred size is 929 by 468
        // and its maximum is Short.MAX_VALUE, so it grows with the frame. pack uses the preferred
        // size, which main later replaces with 1000 by 550.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jDesktopPane1, GroupLayout.DEFAULT_SIZE, 929, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jDesktopPane1, GroupLayout.DEFAULT_SIZE, 468, Short.MAX_VALUE)
        );

        pack();
    }

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
        createFrame();
    }

    protected void createFrame() {
        // Each call makes a separate window, so repeated clicks stack several windows in the pane.
        Restruct frame = new Restruct();
        frame.setVisible(true); 
        jDesktopPane1.add(frame);
        try {
            // If a listener vetoes the selection, the exception is ignored and the new window
            // stays unselected.
            frame.setSelected(true);
        } catch (java.beans.PropertyVetoException e) {}
    }

    public static void main(String args[]) {
        
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                NewJFrame app = new NewJFrame();
                app.setLocation(250,125);
                app.setSize(1000,550);
                app.setVisible(true);
                app.setDefaultCloseOperation(NewJFrame.EXIT_ON_CLOSE);
                app.setTitle("CohesionOptimizer");
            }
        });
    }

    private javax.swing.JDesktopPane jDesktopPane1;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    
}
