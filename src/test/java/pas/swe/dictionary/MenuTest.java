/*
 * Checks Menu end to end: the rows the batches store, and the prompt-and-answer loop driven by
 * piped standard input. Both tests call main through run() and share the static store, so they
 * rely on a repeated row being kept only once.
 */
package pas.swe.dictionary;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class MenuTest {
	private static final List<List<String>> ABSOLUT = List.of(
			List.of("\u0628\u0634\u067e\u0693\u0647", "bshph"),
			List.of("\u067e\u0647 \u0628\u0634\u067e\u0693\u0647 \u062a\u0648\u06ab\u0647", "ph bshph twgh"),
			List.of("\u062f\u0627\u0626\u0645\u06d0", "dayime"),
			List.of("\u0645\u0637\u0644\u0642", "mutlaq"),
			List.of("\u06a9\u0627\u0645\u0644", "kamil"));
	private static final List<List<String>> VAR_OCH_EN = List.of(
			List.of("\u067e\u0647 \u0647\u0631", "ph har"),
			List.of("\u062f \u0647\u0631", "d har"),
			List.of("\u0647\u0631", "har"),
			List.of("\u0647\u0631 \u064a\u0648", "har yu"));

	/** Runs the program on the given standard input and returns what it printed, read as UTF-8. */
	private static String run(String input) throws IOException {
		// Saved so the finally block can put the real streams back even if main throws.
		InputStream stdin = System.in;
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
			System.setOut(new PrintStream(printed, true));
			Menu.main(new String[0]);
		} finally {
			System.setIn(stdin);
			System.setOut(stdout);
		}
		// println ends lines with the platform separator, so normalising it to \n lets the
		// expected text use plain newlines.
		return printed.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
	}

	@Test
	void loadsEveryRowUnderItsExactKeyOnce() throws IOException {
		// With empty input, readLine returns null at once, so main only loads the batches and
		// returns.
		run("");
		assertEquals(ABSOLUT, Menu.records.get("absolut"));
		assertEquals(List.of(List.of("\u062f\u064a", "di")), Menu.records.get("ar"));
		assertEquals(5, Menu.records.get("\u00e4r").size());
		assertEquals(2, Menu.records.get("avbl\u00e4nda").size());
		assertEquals(VAR_OCH_EN, Menu.records.get("var och en"));
		assertEquals(List.of(List.of("\u06ab\u0689\u0648\u0646", "g\u1e0dawun")), Menu.records.get("abonnent"));
		assertEquals(Menu.records.get("abonnent"), Menu.records.get("abonnemang"));

		// Loading the same batch again must leave the list as it was, not doubled.
		OtherRecords1.check();
		assertEquals(ABSOLUT, Menu.records.get("absolut"));
	}

	@Test
	void answersEachTypedHeadword() throws IOException {
		String prompt = "Swedish word: ";
		StringBuilder expected = new StringBuilder(prompt);
		ABSOLUT.forEach(pair -> expected.append(pair.get(0)).append(" - ").append(pair.get(1)).append('\n'));
		// One prompt for the blank line, which is skipped, and one for the padded headword, which
		// strip() turns into var och en.
		expected.append(prompt).append(prompt);
		VAR_OCH_EN.forEach(pair -> expected.append(pair.get(0)).append(" - ").append(pair.get(1)).append('\n'));
		// After the last line, readLine returns null and main ends with println, which gives the
		// newline after the final prompt.
		expected.append(prompt).append("No entry for \"xyzzy\".\n").append(prompt).append('\n');

		assertEquals(expected.toString(), run("absolut\n\n  var och en \nxyzzy\n"));
	}
}
