package javaapplication1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RestructTest {

    static final String SAMPLE = "void compute(int n) {\n"
            + "    int sum = 0;\n"
            + "    int prod = 1;\n"
            + "    for (int i = 0; i < n; i++) {\n"
            + "        sum = sum + i;\n"
            + "        prod = prod * i;\n"
            + "    }\n"
            + "    int avg = sum / n;\n"
            + "    if (avg > prod) {\n"
            + "        prod = avg;\n"
            + "    }\n"
            + "    System.out.println(sum);\n"
            + "}\n";
    static final int[] LINES = {1, 2, 3, 4, 5, 7, 8, 9, 11};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private NewJFrame app;
    private File source;

    private Restruct restructure(String algo) throws Exception {
        source = folder.newFile("Sample.java");
        Files.writeString(source.toPath(), SAMPLE);
        Restruct[] frame = new Restruct[1];
        SwingUtilities.invokeAndWait(() -> {
            app = new NewJFrame();
            app.setSize(1000, 550);
            app.setVisible(true);
            app.getJMenuBar().getMenu(0).getItem(0).doClick();
            frame[0] = (Restruct) ((JDesktopPane) app.getContentPane().getComponent(0)).getAllFrames()[0];
            frame[0].jTextField1.setText(source.getPath());
            frame[0].jComboBox2.setSelectedItem(algo);
            frame[0].jButton2.doClick();
        });
        return frame[0];
    }

    private void assertAllLinesJoined(String algo) throws Exception {
        ScrollDemo2 dendrogram = restructure(algo).scrollDemo21;
        assertEquals(LINES.length, dendrogram.dendPosSize);
        int[] named = Arrays.stream(dendrogram.clusters.split("\\.")).mapToInt(Integer::parseInt).sorted().toArray();
        assertArrayEquals(LINES, named);
        double[] top = dendrogram.dendPosY[LINES.length + 1];
        for (double height : top)
            assertEquals(top[0], height, 0);
        assertTrue(top[0] < 1.0);
    }

    @After
    public void closeWindow() throws Exception {
        SwingUtilities.invokeAndWait(() -> app.dispose());
    }

    @Test
    public void coreJoinsEveryLine() throws Exception {
        assertAllLinesJoined("Core");
    }

    @Test
    public void aknnJoinsEveryLine() throws Exception {
        assertAllLinesJoined("Aknn");
    }

    @Test
    public void cswJoinsEveryLine() throws Exception {
        assertAllLinesJoined("WPGMA");
    }

    @Test
    public void saveImageWritesThePng() throws Exception {
        Restruct frame = restructure("SLINK");
        SwingUtilities.invokeAndWait(() -> frame.jButton3.doClick());
        assertTrue(new File(folder.getRoot(), "Sample.PNG").length() > 0);
    }
}
