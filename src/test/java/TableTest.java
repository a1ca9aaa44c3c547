import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phase table: each composition against its element and on its phase's row. */
public class TableTest extends RunningSketch {

	private static void dragIn(int tipo, int x, int y) {
		// The diagram is reopened only when another one is shown, so drags within one diagram
		// carry on from the last point.
		if (sketch.tipo != tipo) {
			if (sketch.tipo != 0) sketch.click(850, 87);
			sketch.click(new int[] { 185, 470, 740 }[tipo - 1], 270);
		}
		sketch.drag(x, y);
	}

	// The composition drawn on the table's first (0) or second (1) phase row: left element, then axis element.
	private static void assertRow(int row, String left, String axis, double p, double tolerance) {
		// The table's rows are drawn at x 857, at y 435 and y 465.
		String text = sketch.drawnAt.get("857," + (435 + 30 * row));
		String[] lines = text.split("\n");
		// The left element's line comes first and the axis element's line second.
		assertTrue(text, lines[0].endsWith("%p" + left) && lines[1].endsWith("%p" + axis));
		double first = Double.parseDouble(lines[0].substring(0, lines[0].indexOf('%')));
		double second = Double.parseDouble(lines[1].substring(0, lines[1].indexOf('%')));
		assertEquals(text, p, second, tolerance);
		// The two lines add up to 100, allowing for their rounding.
		assertEquals(text, 100, first + second, 0.11);
	}

	@Test
	public void compositionsReadLeftElementThenAxisElementOnTheirPhasesRows() {
		// {tipo, x, y, the first row's %, the second row's %}, read off the lines of the diagrams.
		double[][] points = {
				{ 1, 313, 335, 35, 46 }, // L+α at 1261 ºC
				{ 2, 313, 271, 54.6, 16.1 }, // L, then α
				{ 2, 620, 271, 75.2, 98.6 }, // L, then β
				{ 2, 313, 420, 9.9, 98.4 }, // α, then β
				{ 3, 90, 105, 0.33, 0.06 }, // L, then δ
				{ 3, 80, 117, 0.08, 0.15 }, // δ, then γ
				{ 3, 250, 220, 3.55, 1.75 }, // L, then γ
				{ 3, 600, 230, 5.32, 6.7 }, // L, then Fe₃C
				{ 3, 100, 380, 0.01, 0.43 }, // α, then γ
				{ 3, 400, 350, 1.27, 6.7 }, // γ, then Fe₃C
				{ 3, 106, 461, 0.02, 6.7 } }; // pearlite: α, then Fe₃C
		String[][] elements = { { "Cu", "Ni" }, { "Pb", "Sn" }, { "Fe", "C" } };
		dragIn(1, 313, 335);
		// The element labels of the first diagram, left element above the axis element.
		assertEquals("Cu", sketch.drawnAt.get("799,210"));
		assertEquals("Ni", sketch.drawnAt.get("801,234"));
		assertTrue(sketch.drawn.contains("Composição(%pNi)"));
		for (double[] p : points) {
			dragIn((int) p[0], (int) p[1], (int) p[2]);
			String[] e = elements[(int) p[0] - 1];
			// Fe-C compositions lie between 0 and 6.7 %, so they are held closer.
			double tolerance = p[0] == 3 ? 0.11 : 0.8;
			assertRow(0, e[0], e[1], p[3], tolerance);
			assertRow(1, e[0], e[1], p[4], tolerance);
		}
		dragIn(3, 90, 105);
		assertEquals("Ferrita\nDelta", sketch.drawnAt.get("743,465"));
		dragIn(3, 72, 105);
		assertEquals("FERRITA (DELTA)", sketch.fase);
		// In a one-phase region only the first row is checked.
		assertRow(0, "Fe", "C", 0.02, 0.06);
	}

	@Test
	public void eutecticMicrostructureOfPbSn() {
		dragIn(2, 443, 420);
		assertEquals("99.6", sketch.drawnAt.get("855,523"));
		assertEquals("Alfa\nEutética", sketch.drawnAt.get("768,567"));
		assertEquals("45.4", sketch.drawnAt.get("855,573"));
		dragIn(2, 500, 420);
		assertEquals("74.5", sketch.drawnAt.get("855,523"));
		assertEquals("25.5", sketch.drawnAt.get("855,548"));
		assertEquals("40.6", sketch.drawnAt.get("855,573"));
		dragIn(2, 181, 420);
		assertEquals("Alfa", sketch.drawnAt.get("775,523"));
		assertEquals("Beta\nPrecipitado", sketch.drawnAt.get("775,543"));
	}

	@Test
	public void ledeburiteCementiteOfFeCFollowsTheLedeburite() {
		dragIn(3, 650, 344);
		assertEquals("13.0", sketch.drawnAt.get("855,523"));
		// The value is padded to two digits before the point, so 5.4 is drawn as "05.4".
		assertEquals("05.4", sketch.drawnAt.get("855,567"));
	}
}
