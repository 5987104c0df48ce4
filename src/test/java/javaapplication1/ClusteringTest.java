package javaapplication1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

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

    @Test
    public void linesSharingNoUsedAttributeHaveSimilarityZero() {
        // Line 1 uses the attribute as data and line 2 as control, which counts toward nothing.
        int[][] input = {{0}, {2}, {1}};
        assertEquals(0, new Aknn(input, new ArrayList(Arrays.asList(1, 2)), 1, 1, 3, 1).prox[1][2], 0);
        assertEquals(0, new CSW(input, new ArrayList(Arrays.asList(1, 2)), 1, 1, 3, 1, "SLINK").prox[1][2], 0);
    }

    @Test
    public void similaritiesAreRoundedUnderADecimalCommaLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(0.75, new Aknn(INPUT, lines(), 1, 1, 5, 5).coeffArr[0], 0);
            assertEquals(0.5, new CSW(INPUT, lines(), 1, 1, 5, 5, "SLINK").coeffArr[1], 0);
            assertEquals(75, new Core(INPUT, lines(), 1, 1, 5, 5).prox[1][2]);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aknnJoinsWholeGroupsWhenSeveralAreLeft() {
        // Lines 1 and 2 merge; lines 3 and 4 share nothing, so the last join takes 1, 2 and 3 to 4.
        int[][] input = {{0, 0, 0}, {2, 0, 0}, {2, 0, 0}, {0, 2, 0}, {0, 0, 2}};
        Aknn aknn = new Aknn(input, lines(), 1, 1, 5, 3);
        assertEquals(3, aknn.clsIdx);
        assertArrayEquals(new int[] {1, 2, 3, 0}, aknn.clusterings1[2]);
        assertArrayEquals(new int[] {4, 0, 0, 0}, aknn.clusterings2[2]);
    }

    @Test
    public void coreCountsOnlyTheLinesLeftInACore() {
        // Lines 1, 2 and 3 are all related; lines 4 and 5 only to each other, so neither is in the
        // 2-core.
        int[][] input = {{0, 0, 0}, {2, 2, 0}, {2, 2, 0}, {2, 2, 0}, {0, 0, 2}, {0, 0, 2}};
        Core core = new Core(input, new ArrayList(Arrays.asList(1, 2, 3, 4, 5)), 1, 1, 6, 3);
        assertEquals(3, core.p1PropMatrix[1][5]);
    }

    @Test
    public void coreKeepsTheClustersBelowARowWithNoRoomToSplit() {
        int[][] input = {{0, 0, 0, 0, 0}, {0, 0, 0, 2, 0}, {2, 0, 1, 0, 0}, {0, 0, 0, 2, 0}, {1, 0, 2, 0, 0},
            {0, 1, 0, 0, 0}, {1, 0, 2, 0, 2}, {0, 1, 0, 0, 0}, {2, 0, 0, 0, 2}};
        Core core = new Core(input, new ArrayList(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8)), 1, 1, 9, 5);
        // Every row that holds lines has a coherence.
        for (double[] row : core.relClusters)
            if (row[9] == 0)
                assertArrayEquals(new double[8], Arrays.copyOf(row, 8), 0);
    }
}
