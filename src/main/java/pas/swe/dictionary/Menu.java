package pas.swe.dictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the dictionary rows that the OtherRecords batches load, and starts the program: it loads
 * every batch, then answers each Swedish headword typed on standard input with all its Pashto
 * forms and their transliterations.
 */
public class Menu {
	/** Each Swedish key, exactly as loaded, with its (Pashto, transliteration) pairs in load order. */
	static final Map<String, List<List<String>>> records = new HashMap<>();

	/**
	 * Keeps one row under its Swedish key as passed. A row whose whole triple is already held is
	 * not stored again, so running a batch's check() twice leaves the store as it was.
	 */
	static void loadrecords(String swedish, String pashto, String transliteration) {
		List<List<String>> pairs = records.computeIfAbsent(swedish, key -> new ArrayList<>());
		// List.of throws NullPointerException on a null part and compares by value, so contains
		// finds an equal pair.
		List<String> pair = List.of(pashto, transliteration);
		if (!pairs.contains(pair)) {
			pairs.add(pair);
		}
	}

	public static void main(String[] args) throws IOException {
		// Every batch loads before the first prompt; the call order fixes the order of pairs under
		// a key that several batches share.
		OtherRecords1.check();
		OtherRecords2.check();
		OtherRecords3.check();
		OtherRecords7.check();
		OtherRecords13.check();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		while (true) {
			out.print("Swedish word: ");
			// Autoflush only fires on println, so the prompt is flushed here to show before
			// readLine blocks.
			out.flush();
			String line = in.readLine();
			if (line == null) {
				break;
			}
			String word = line.strip();
			if (word.isEmpty()) {
				continue;
			}
			List<List<String>> pairs = records.get(word);
			if (pairs == null) {
				out.println("No entry for \"" + word + "\".");
				continue;
			}
			for (List<String> pair : pairs) {
				out.println(pair.get(0) + " - " + pair.get(1));
			}
		}
		out.println();
	}
}
