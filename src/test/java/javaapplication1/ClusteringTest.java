package javaapplication1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ClusteringTest {

    // Lines 1, 2 and 3 share data attributes: 1-2 at 0.75, 2-3 at 0.5 and 1-3 at 0.25. Line 4
    // shares none.
    static final int[][] INPUT = {{0, 0, 0, 0, 0}, {2, 2, 2, 0, 0}, {2, 2, 2, 2, 0}, {2, 0, 0, 2, 0}, {0, 0, 0, 0, 2}};

    private static ArrayList lines() {
        return new ArrayList(Arrays.asList(1, 2, 3, 4));
    }

    @Test
    public void cswLinkageSetsTheClusterDistance() {
        // After 1 and 2 merge, the distance to 3 is taken over the pairs 1-3 and 2-3.
        assertEquals(0.5, new CSW(INPUT, lines(), 1, 1, 5, 5, "SLINK").coeffArr[1], 0);
        assertEquals(0.25, new CSW(INPUT, lines(), 1, 1, 5, 5, "CLINK").coeffArr[1], 0);
        assertEquals(0.375, new CSW(INPUT, lines(), 1, 1, 5, 5, "WPGMA").coeffArr[1], 1e-9);
    }

    @Test
    public void aknnMergesTheHighestPairFirstAndJoinsUnrelatedLinesAtTheEnd() {
        Aknn aknn = new Aknn(INPUT, lines(), 1, 1, 5, 5);
        assertEquals(0.75, aknn.coeffArr[0], 0);
        assertArrayEquals(new int[] {1, 0, 0, 0}, aknn.clusterings1[0]);
        assertArrayEquals(new int[] {2, 0, 0, 0}, aknn.clusterings2[0]);
        assertEquals(3, aknn.clsIdx);
        assertEquals(0.001, aknn.coeffArr[2], 0);
        assertArrayEquals(new int[] {4, 0, 0, 0}, aknn.clusterings2[2]);
    }

    @Test
    public void coreGroupsRelatedLinesAndLeavesTheRestToTheLastRow() {
        Core core = new Core(INPUT, lines(), 1, 1, 5, 5);
        assertArrayEquals(new int[] {1, 2, 3, 4}, core.dendSeq);
        assertArrayEquals(new double[] {1, 1, 1, 0}, Arrays.copyOf(core.relClusters[0], 4), 0);
        // The 2-core at the lowest similarity: 0.3 * 2/2 + 0.7 * 25/75.
        assertEquals(0.3 + 0.7 * 25 / 75, core.relClusters[0][5], 1e-9);
        assertArrayEquals(new double[] {1, 1, 1, 1}, Arrays.copyOf(core.relClusters[1], 4), 0);
        assertEquals(0.001, core.relClusters[1][5], 0);
    }
}
