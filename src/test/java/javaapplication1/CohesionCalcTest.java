package javaapplication1;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class CohesionCalcTest {

    @Test
    public void aknnPrintsTheMeanSimilarityOfTheLinePairs() {
        // Lines 1 and 2 share one of two data attributes (0.5), so do lines 2 and 3 (0.5), and
        // lines 1 and 3 share none (0): the mean is 0.33.
        int[][] input = {{0, 0}, {2, 0}, {2, 2}, {0, 2}};
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed));
        try {
            new Aknn(input, new ArrayList(Arrays.asList(1, 2, 3)), 1, 1, 4, 2);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().lines().anyMatch(line -> line.equals("COHESION = 0.33")));
    }
}
