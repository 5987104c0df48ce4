package javaapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PreProcessorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void commentsQuotesAndOperatorsGoAndControlWordsAreNumbered() throws Exception {
        File source = folder.newFile("Run.java");
        Files.writeString(source.toPath(), "void run(int a) {\n"
                + "int b = a + 1; // note\n"
                + "String s = \"quoted text\";\n"
                + "if (b > a) {\n"
                + "b = 2;\n"
                + "} else if (b < a) {\n"
                + "b = 3;\n"
                + "}\n"
                + "else {\n"
                + "b = 4;\n"
                + "}\n"
                + "if (a > 0) {\n"
                + "while (b > 0) {\n"
                + "for (int i = 0; i < b; i++) {\n"
                + "try {\n"
                + "b = b * 2;\n"
                + "}\n"
                + "catch (Exception e) {\n"
                + "}\n"
                + "}\n"
                + "}\n"
                + "}\n"
                + "}\n");
        PreProcessor1 pp1 = new PreProcessor1(source.getPath());
        String normalised = Files.readString(Path.of(pp1.pp1FilePath));
        for (String gone : new String[] {"note", "quoted", "+", "*", "<", ">", "\""})
            assertFalse(gone, normalised.contains(gone));

        PreProcessor2 pp2 = new PreProcessor2(pp1.pp1FilePath);
        List<String> tokens = Arrays.asList(Files.readString(Path.of(pp2.pp2FilePath)).split("\\s+"));
        for (String word : new String[] {"if1", "elseif1", "else1", "if2", "while1", "for1", "try1", "catch1"})
            assertTrue(word, tokens.contains(word));
        assertFalse(tokens.contains("if"));
    }

    @Test
    public void blockCommentsLiteralsAndLineEndsAreNormalised() throws Exception {
        File folderWithPP = folder.newFolder("APPS");
        File source = new File(folderWithPP, "Sum.java");
        Files.writeString(source.toPath(), "/**\n"
                + " * Adds the values.\n"
                + " */\n"
                + "void sum(int a) {\n"
                + "/* first block\n"
                + "comment */\n"
                + "int total =\n"
                + "a;\n"
                + "String s = \"a long first text\" + \"second\";\n"
                + "switch (a) {\n"
                + "case 1:\n"
                + "total = 2;\n"
                + "}\n"
                + "}\n");
        ParserCaller pc = new ParserCaller(source.getPath(), "Normal");
        String normalised = Files.readString(Path.of(pc.pp1.pp1FilePath));
        assertTrue(normalised.startsWith("void sum"));
        for (String gone : new String[] {"Adds", "block", "comment", "second"})
            assertFalse(gone, normalised.contains(gone));

        assertEquals(new File(folderWithPP, "SumPP2.txt").getPath(), pc.pp2.pp2FilePath);
        assertEquals(new File(folderWithPP, "SumATTR1.txt").getPath(), pc.attGen1.attrfilePath);
        List<String> tokens = Arrays.asList(Files.readString(Path.of(pc.pp2.pp2FilePath)).split("\\s+"));
        assertTrue(tokens.contains("case"));
        assertFalse(tokens.contains("1"));
        assertTrue(Arrays.asList(pc.p.getAttributeMatrix()).contains("total"));
    }

    @Test
    public void aMissingSourceFileStopsThePipeline() {
        String missing = new File(folder.getRoot(), "Gone.java").getPath();
        assertThrows(UncheckedIOException.class, () -> new ParserCaller(missing, "Normal"));
    }
}
