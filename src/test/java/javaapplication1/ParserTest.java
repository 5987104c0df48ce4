package javaapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Parser parse(String mode) throws Exception {
        File source = new File(folder.getRoot(), "Sample.java");
        Files.writeString(source.toPath(), RestructTest.SAMPLE);
        return new ParserCaller(source.getPath(), mode).p;
    }

    @Test
    public void selectiveDropsTheIndependentAttributes() throws Exception {
        List<String> normal = Arrays.asList(parse("Normal").getAttributeMatrix());
        List<String> selective = Arrays.asList(parse("Selective").getAttributeMatrix());
        assertTrue(normal.contains("n"));
        assertFalse(selective.contains("n"));
        assertTrue(selective.contains("sum"));
    }

    @Test
    public void loopLinesAreMarkedControlAndDataUsesData() throws Exception {
        Parser p = parse("Normal");
        List<String> columns = Arrays.asList(p.getAttributeMatrix());
        int[][] matrix = p.getEntityAttributeMatrix();
        int loop = columns.indexOf("for1");
        // Line 3 is the loop's header, lines 4 and 5 its body, line 7 follows it.
        assertEquals(1, matrix[3][loop]);
        assertEquals(1, matrix[3][columns.indexOf("n")]);
        assertEquals(1, matrix[4][loop]);
        assertEquals(1, matrix[5][loop]);
        assertEquals(2, matrix[4][columns.indexOf("sum")]);
        assertEquals(0, matrix[7][loop]);
        assertEquals(2, matrix[7][columns.indexOf("n")]);
    }
}
