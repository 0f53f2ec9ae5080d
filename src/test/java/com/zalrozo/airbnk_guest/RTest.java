/*
 * Checks that the resource numbers in R.java are the ones the build's generated R classes use. It
 * reads R.java as text and cuts out each nested class block with a regex. For each block it loads
 * the generated class of the same name and compares every int and int[] field that both name.
 * Fields only in the source are skipped.
 */
package com.zalrozo.airbnk_guest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.junit.Test;

/** The given R.java is the source of the numbers: every field of the R that aapt2 generates that the given R also names has the given number. */
public class RTest {

    @Test
    public void generatedRKeepsTheGivenNumbers() throws Exception {
        String given = new String(Files.readAllBytes(Paths.get("src/main/java/com/zalrozo/airbnk_guest/R.java")), "UTF-8");
        // The backreference ends each block at its own class's private constructor, e.g. "static
        // final class id {" runs up to "private id()".
        Matcher type = Pattern.compile("static final class (\\w+) \\{(.*?)private \\1\\(\\)", Pattern.DOTALL).matcher(given);
        int fields = 0;
        while (type.find()) {
            Class<?> generated = Class.forName("com.zalrozo.airbnk_guest.R$" + type.group(1));
            Set<String> names = Arrays.stream(generated.getFields()).map(Field::getName).collect(Collectors.toSet());
            // Group 1 marks an array, group 2 is the field name and group 3 is the literal text up
            // to the semicolon.
            Matcher field = Pattern.compile("public static int(\\[\\])? (\\w+) = ([^;]+);").matcher(type.group(2));
            while (field.find()) {
                if (!names.contains(field.group(2))) {
                    continue;
                }
                Object value = generated.getField(field.group(2)).get(null);
                if (field.group(1) != null) {
                    // Braces and whitespace are removed, so "{ 1, 2 }" becomes "1,2" and then the
                    // array {1, 2}.
                    int[] expected = Arrays.stream(field.group(3).replaceAll("[{}\\s]", "").split(",")).mapToInt(Integer::parseInt).toArray();
                    assertArrayEquals(field.group(2), expected, (int[]) value);
                } else {
                    // Integer.decode reads a hex literal with its 0x prefix as well as a decimal
                    // one.
                    assertEquals(field.group(2), (int) Integer.decode(field.group(3)), value);
                }
                fields++;
            }
        }
        // Requiring more than 1500 compared fields makes the test fail if the regexes silently
        // stop matching.
        assertTrue(fields > 1500);
    }
}
