/*
 * The sketch's own methods are called directly through sketch.call, which queues the code and runs
 * it at the start of the next frame on the sketch's thread. Running it there keeps it from racing
 * the draw loop over shared fields. place sets tipo and the cursor, then asks Fase() for the phase
 * under it. The other tests use the same route for the lever, the scale readings, the number box,
 * Enter on the Fe-C diagram and the off-screen drawings. Fields these tests change, such as Temp's
 * bounds, stay changed for the rest of the class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import processing.core.PGraphics;
import processing.core.PImage;

/** The rules the jobs rest on, run on the sketch's own thread with its loaded diagrams. */
public class RulesTest extends RunningSketch {

	// Only on the sketch's thread.
	private static String place(int tipo, float x, float y) {
		// These three fields set the point whose phase is read.
		sketch.tipo = tipo;
		sketch.xcursor = x;
		sketch.ycursor = y;
		return sketch.Fase();
	}

	@Test
	public void faseNamesEveryRegionOfEachDiagram() throws Exception {
		// Each row is {tipo, x, y, expected phase}. The last row sits on the Pb-Sn line between
		// two regions.
		Object[][] points = {
				{ 1, 200, 150, "LÍQUIDO" }, { 1, 313, 344, "LÍQUIDO+ALFA" }, { 1, 500, 500, "ALFA" },
				{ 2, 313, 150, "LÍQUIDO" }, { 2, 313, 272, "LÍQUIDO+ALFA" }, { 2, 620, 271, "LÍQUIDO+BETA" },
				{ 2, 90, 450, "ALFA" }, { 2, 675, 450, "BETA" }, { 2, 313, 420, "ALFA+BETA" },
				{ 3, 400, 100, "LÍQUIDO" }, { 3, 72, 105, "FERRITA (DELTA)" }, { 3, 90, 105, "LÍQUIDO+FERRITA (DELTA)" },
				{ 3, 80, 117, "FERRITA (DELTA)+AUSTENITA" }, { 3, 250, 220, "LÍQUIDO+AUSTENITA" },
				{ 3, 150, 300, "AUSTENITA" }, { 3, 600, 230, "LÍQUIDO+CEMENTITA" }, { 3, 70, 480, "FERRITA (ALFA)" },
				{ 3, 100, 380, "FERRITA (ALFA)+AUSTENITA" }, { 3, 400, 350, "AUSTENITA+CEMENTITA" },
				{ 3, 300, 480, "PERLITA" }, { 2, 181, 300, "TRANSIÇÃO\nDE FASES" } };
		// The message names the tipo and point, so a failure shows which one was wrong.
		for (Object[] p : points)
			assertEquals(p[0] + " " + p[1] + " " + p[2], p[3], sketch.call(() -> place((Integer) p[0], (Integer) p[1], (Integer) p[2])));
	}

	@Test
	public void alavancaTakesTheLeverBetweenTheNearestLines() throws Exception {
		float[] lever = sketch.call(() -> {
			place(2, 313, 272);
			// The array's items are evaluated left to right, so Alavanca() runs before linha1 and
			// linha2 are read.
			return new float[] { sketch.Alavanca(), sketch.linha1, sketch.linha2 };
		});
		// At 199.3 ºC the α solidus is at 16.2 %Sn and the liquidus at 54.9 %Sn.
		assertEquals(16.2, (lever[1] - 70) / 6.08, 0.6);
		// A line's x becomes %Sn through (x − 70) / 6.08, using the 608 px wide composition axis.
		assertEquals(54.9, (lever[2] - 70) / 6.08, 0.6);
		assertEquals((313 - lever[1]) / (lever[2] - lever[1]), lever[0], 1e-6);

		// Pearlite takes its fraction from the eutectoid at x 139.
		assertEquals(39f / 61, sketch.call(() -> place(3, 100, 480).equals("PERLITA") ? sketch.Alavanca() : -1), 1e-6);
		// Past the eutectoid the span runs from 139 to 687, so x 300 gives 387 / 548 ≈ 0.706. The
		// −1 marks a point that was not pearlite.
		assertEquals((687 - 300f) / (687 - 139), sketch.call(() -> place(3, 300, 480).equals("PERLITA") ? sketch.Alavanca() : -1), 1e-6);
	}

	@Test
	public void temperaturaAndComposicaoFollowTheScales() throws Exception {
		// Each row is {tipo, bottom ºC, top ºC, right-hand composition}. The left-hand composition
		// is 0 for every diagram.
		float[][] ends = { { 1, 1000, 1600, 100 }, { 2, 0, 350, 100 }, { 3, 400, 1600, 6.7f } };
		for (float[] e : ends) {
			float[] read = sketch.call(() -> {
				float[] r = new float[4];
				for (int corner = 0; corner < 2; corner++) {
					// Corner 0 is the plot's bottom-left (70, 539) and corner 1 its top-right
					// (678, 70).
					place((int) e[0], corner == 0 ? 70 : 678, corner == 0 ? 539 : 70);
					sketch.Alavanca();
					sketch.temperatura();
					sketch.composicao();
					r[corner] = sketch.temperatura;
					r[2 + corner] = sketch.composicao;
				}
				return r;
			});
			assertEquals(e[1], read[0], 0.01);
			assertEquals(e[2], read[1], 0.01);
			assertEquals(0, read[2], 0.01);
			assertEquals(e[3], read[3], 0.01);
		}
	}

	/**
	 * This sets the sketch's key fields and calls the box's handler at once, without waiting for a
	 * frame.
	 */
	private static void key(Diagramas_de_Fases.FloatNumberBox box, char key, int keyCode) {
		sketch.key = key;
		sketch.keyCode = keyCode;
		box.keyPressed();
	}

	@Test
	public void floatNumberBoxHoldsItsBoundsAndOnePointAndOneExponent() throws Exception {
		sketch.call(() -> {
			Diagramas_de_Fases.FloatNumberBox box = sketch.Temp;
			box.MaxData = 1600;
			box.MinData = 0;
			box.setData(1500);
			box.OnFocus = true;
			// Key 36 is Home. RIGHT then steps past the sign, and '9' makes 91500, which MaxData
			// cuts to 1600.
			key(box, (char) SketchDriver.CODED, 36);
			key(box, (char) SketchDriver.CODED, SketchDriver.RIGHT);
			key(box, '9', '9');
			assertEquals(1600, box.getData(), 0);
			assertEquals("+1600.0", box.getText());

			box.setData(5);
			box.OnFocus = true;
			key(box, (char) SketchDriver.CODED, 36);
			// Deleting the sign and typing '-' makes −5, and MinData 0 lifts it to 0.
			key(box, (char) SketchDriver.DELETE, 127);
			key(box, '-', '-');
			assertEquals(0, box.getData(), 0);

			box.setData(1);
			box.OnFocus = true;
			key(box, (char) SketchDriver.CODED, 35);
			// The text already holds one point, so a second one is refused.
			key(box, '.', '.');
			assertEquals("+1.0", box.getText());
			// The first 'e' appends "e0". A second 'e' and a letter like 'x' are both refused.
			key(box, 'e', 'E');
			assertEquals("+1.0e0", box.getText());
			key(box, 'e', 'E');
			assertEquals("+1.0e0", box.getText());
			key(box, 'x', 'X');
			assertEquals("+1.0e0", box.getText());
			key(box, '\n', 10);
			assertFalse(box.OnFocus);

			// UP and DOWN keep a large negative value in its exponent form.
			box.MinData = -1e38f;
			// The value is written as −3e9. With the caret at the end, DOWN lowers the exponent to
			// give −3e8, and UP restores −3e9.
			box.setData(-3e9f);
			box.OnFocus = true;
			key(box, (char) SketchDriver.CODED, 35);
			key(box, (char) SketchDriver.CODED, SketchDriver.DOWN);
			assertEquals(-3e8f, box.getData(), 1);
			key(box, (char) SketchDriver.CODED, 35);
			key(box, (char) SketchDriver.CODED, SketchDriver.UP);
			assertEquals(-3e9f, box.getData(), 1);
			return null;
		});
	}

	@Test
	public void enterHoldsFeCWithinItsAxes() throws Exception {
		// Opened from the menu, as a user opens it, Fe-C holds the Fe box at 93.3 % or more.
		sketch.call(() -> sketch.tipo = 0);
		// This opens Fe-C, clicks the box at y 212 and types 50.
		sketch.click(740, 270);
		sketch.click(750, 212);
		sketch.typeCoded(35);
		for (int i = 0; i < 10; i++) sketch.type('\b', 8);
		sketch.type("50\n");
		// The box is held at 93.3 % or more, because the other element's axis ends at 6.7 %.
		assertTrue(sketch.Comp1.getData() + " %Fe", sketch.Comp1.getData() >= 93.3f);
		assertTrue(sketch.xcursor + "", sketch.xcursor >= 70 && sketch.xcursor <= 678);

		float[] cursor = sketch.call(() -> {
			sketch.tipo = 3;
			sketch.Comp1.OnFocus = false;
			sketch.Comp2.setData(0.4f);
			sketch.Temp.setData(300);
			sketch.key = '\n';
			// No box has focus, so Enter lifts Temp from 300 to 400, the bottom of the Fe-C scale.
			// It also sets x to 70 + 0.4 / 6.7 · 608 ≈ 106.3.
			sketch.keyPressed();
			return new float[] { sketch.Temp.getData(), sketch.ycursor, sketch.xcursor };
		});
		assertEquals(400, cursor[0], 0);
		assertEquals(539, cursor[1], 0);
		assertEquals(70 + 0.4f / 6.7f * 608, cursor[2], 0.01);
	}

	@Test
	public void grainsFillTheirCornerAndStripesRunAlongTheirRows() throws Exception {
		int[] pixels = sketch.call(() -> {
			// The tile is white with a black fill, drawn by the PGraphics2D renderer the sketch
			// names.
			PGraphics tile = sketch.createGraphics(200, 200, "processing.core.PGraphics2D");
			tile.beginDraw();
			tile.background(255);
			tile.fill(0);
			tile.endDraw();
			sketch.DrawGrao(tile, 1, 0.25f);
			return new int[] { tile.get(90, 10), tile.get(110, 10) };
		});
		// (90, 10) turns opaque black, while (110, 10) keeps the white background.
		assertEquals(0xFF000000, pixels[0]);
		assertEquals(0xFFFFFFFF, pixels[1]);

		// This compares each row's red channel at both ends of the stripe image, allowing a
		// difference of up to 64.
		PImage stripes = sketch.call(() -> sketch.lamelar(0.5f, 0, "ALFA+BETA", false));
		// Each row keeps its colour across the tile, up to the blend of its edges.
		for (int y = 1; y < 148; y++)
			assertEquals("row " + y, stripes.get(5, y) >> 16 & 0xFF, stripes.get(stripes.width - 5, y) >> 16 & 0xFF, 64);
	}
}
