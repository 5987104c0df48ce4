package javaapplication1;

import static org.junit.Assert.assertEquals;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class NewJFrameTest {

    @Test
    public void eachRestructureFunctionClickAddsAFrame() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            NewJFrame app = new NewJFrame();
            JDesktopPane desktop = (JDesktopPane) app.getContentPane().getComponent(0);
            app.getJMenuBar().getMenu(0).getItem(0).doClick();
            app.getJMenuBar().getMenu(0).getItem(0).doClick();
            assertEquals(2, desktop.getAllFrames().length);
            assertEquals(Restruct.class, desktop.getAllFrames()[1].getClass());
            app.dispose();
        });
    }
}
