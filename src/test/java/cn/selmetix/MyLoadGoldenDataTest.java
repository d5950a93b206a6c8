package cn.selmetix;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.lorrilio.stub.StandIn;

/**
 * Test of the program start through its own classes, without the py4j gateway: the entry
 * point's MyLoadGoldenData reads interval values from the stand-in on the code's port 6327 and
 * writes one "value,time" line per value.
 */
public class MyLoadGoldenDataTest {

	@Test
	public void getDataWritesOneLineASecondFromTheHistory() throws Exception {
		// Port 6327 is fixed because MyLoadGoldenData connects there itself, so a StandIn on any
		// other port would not be reached.
		StandIn.start(6327);
		File file = File.createTempFile("golden-int", ".txt");
		file.deleteOnExit();
		// Twelve values, one per second from 00:00:05, end at 00:00:16, so 1.0 appears from the
		// sixth line on.
		new GoldenEntryPoint().getMyLoad().getData(1, "INT32", 12, "2024-01-01 00:00:05", file.getPath());
		// point 1 holds 0 at 00:00:00 and 1 at 00:00:10 (stubs/data/golden-data.txt): each second reads the value at or before it
		List<String> expected = new ArrayList<>();
		// s runs from 5 to 16, which matches the count of 12 passed above.
		for (int s = 5; s < 17; s++)
			expected.add((s < 10 ? "0.0" : "1.0") + String.format(",2024-01-01 00:00:%02d", s));
		assertEquals(expected, Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));

		// getDataInterval: the interval comes as text; point 2 (REAL32) holds 20.00, 20.25, 20.50 ... each 10 s
		new GoldenEntryPoint().getMyLoad().getDataInterval(2, "10000", "REAL32", 3, "2024-01-01 00:00:05", file.getPath());
		// The second call writes to the same file, and only its three lines remain. The earlier
		// twelve lines are gone.
		assertEquals(Arrays.asList("20.0,2024-01-01 00:00:05", "20.25,2024-01-01 00:00:15", "20.5,2024-01-01 00:00:25"),
				Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
	}
}
