package javaapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AttributeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void attributesAreTypedAndTheirDependenciesFound() throws Exception {
        File source = folder.newFile("Sample.java");
        Files.writeString(source.toPath(), RestructTest.SAMPLE);
        String[][] attributes = new ParserCaller(source.getPath(), "Normal").attGen2.attributes;
        List<String> names = Arrays.asList(attributes[0]);
        assertFalse(names.contains("int"));
        assertFalse(names.contains("for"));
        String[][] expected = {
            {"for1", "CONTROL", ""},
            {"if1", "CONTROL", ""},
            {"sum", "DATA", "DEPENDENT"},
            {"avg", "DATA", "DEPENDENT"},
            {"n", "DATA", "INDEPENDENT"},
            {"i", "DATA", "LOOP/EXCEPTION VARIABLE"}};
        for (String[] attribute : expected) {
            int k = names.indexOf(attribute[0]);
            assertEquals(attribute[0], attribute[1], attributes[1][k]);
            assertEquals(attribute[0], attribute[2], attributes[2][k]);
        }
    }
}
