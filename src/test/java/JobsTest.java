/*
 * Each test works the running sketch as a user would, then checks its fields and the texts the
 * latest frame drew. Every click, drag or key is posted as an event, and the driver waits a few
 * frames so the sketch has handled it before the test asserts. All tests in the class share one
 * sketch, so any state a test leaves behind carries over to the next. The @Before step brings the
 * sketch back to the menu with the credits closed, so the tests can run in any order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import processing.core.PConstants;

/** One test for each job of the program, given as a user gives it: clicks, drags and keys. */
public class JobsTest extends RunningSketch {

	@Before
	public void toTheMenu() {
		// The button at (850, 87) goes back to the menu whenever a diagram is open, as
		// backReturnsToTheMenu checks.
		if (sketch.tipo != 0) sketch.click(850, 87);
		// (801, 41) toggles the credits panel on and off, the same spot creditsOpenSwitchAndClose
		// uses.
		if (sketch.credito.showCred) sketch.click(801, 41);
	}

	/**
	 * drawn is swapped for a new list after each frame, so only texts from the latest finished
	 * frame count here.
	 */
	private static void assertDrawn(String... texts) {
		List<String> drawn = sketch.drawn;
		for (String text : texts) assertTrue(text + " is not drawn in " + drawn, drawn.contains(text));
	}

	@Test
	public void startShowsTheMenu() {
		assertEquals(0, sketch.tipo);
		assertDrawn("DIAGRAMAS DE FASES", "SELECIONE O DIAGRAMA DE INTERESSE", "Níquel-Cobre\n(Isomorfo)",
				"Chumbo-Estanho\n(Eutético)", "Fe-Fe₃C\n(Eutetóide)", "Créditos", sketch.polyScreen[1][0],
				sketch.polyScreen[3][0]);
		for (int i = 0; i < 3; i++) assertEquals(120, sketch.icon[i].width);
	}

	@Test
	public void creditsOpenSwitchAndClose() {
		sketch.click(801, 41);
		assertTrue(sketch.credito.showCred);
		assertDrawn("Ocultar\nCréditos", sketch.polyScreen[12][0]);
		// (310, 273) toggles credito.mais each time, so two clicks bring it back to false.
		sketch.click(310, 273);
		assertTrue(sketch.credito.mais);
		assertDrawn(sketch.polyScreen[11][0]);
		sketch.click(310, 273);
		assertFalse(sketch.credito.mais);
		sketch.click(801, 41);
		assertFalse(sketch.credito.showCred);
		assertDrawn("Créditos");
	}

	@Test
	public void eachButtonOrIconOpensItsDiagram() {
		// These are the x positions of the three menu buttons at y 270, which open tipo 1, 2 and 3
		// in that order.
		int[] buttons = { 185, 470, 740 };
		for (int i = 0; i < 3; i++) {
			sketch.click(buttons[i], 270);
			assertEquals(i + 1, sketch.tipo);
			assertDrawn(sketch.polyScreen[4 + i][0], sketch.polyScreen[7 + i][0], "Temperatura (ºC)", "Temperatura\n",
					"Composição\nda Liga", "(travar)", "Ajuda", "<<Retornar", "Fase");
			sketch.click(850, 87);
		}
		// A click lower down at x 470 also opens tipo 2.
		sketch.click(470, 350);
		assertEquals(2, sketch.tipo);
	}

	@Test
	public void dragMovesTheCursorAndReadsTheDiagram() {
		sketch.click(470, 270);
		sketch.drag(313, 272);
		assertEquals(313, sketch.xcursor, 0);
		assertEquals(272, sketch.ycursor, 0);
		assertEquals("LÍQUIDO+ALFA", sketch.fase);
		// On tipo 2 the scale runs from 0 ºC at y 539 to 350 ºC at y 70: (539 − 272) / 469 · 350 ≈
		// 199.3. The 608 px from x 70 give (313 − 70) / 6.08 ≈ 40 %.
		assertEquals(199.3, sketch.Temp.getData(), 0.1);
		assertEquals(40.0, sketch.Comp2.getData(), 0.1);
		assertEquals(100, sketch.Comp1.getData() + sketch.Comp2.getData(), 0.01);
		assertTrue(sketch.linha1 < 313 && 313 < sketch.linha2);
		// W2 is the cursor's share of the span from linha1 to linha2.
		assertEquals((313 - sketch.linha1) / (sketch.linha2 - sketch.linha1), sketch.W2, 1e-6);
		assertDrawn("Líquido", "Sólido-\nAlfa");

		sketch.drag(313, 420);
		assertEquals("ALFA+BETA", sketch.fase);
		// At y 420, (539 − 420) / 469 · 350 ≈ 88.8 ºC, which falls in the two-solid region.
		assertEquals(88.8, sketch.Temp.getData(), 0.1);
		assertDrawn("Sólido-\nAlfa", "Sólido-\nBeta", "Microestrutura", "Eutética");
	}

	@Test
	public void typedValuesMoveTheCursor() {
		sketch.click(185, 270);
		sketch.drag(313, 344);
		sketch.click(750, 152);
		assertTrue(sketch.Temp.OnFocus);
		// Key code 35 is End. The ten backspaces then clear the box, and the letter 'a' is
		// refused, leaving 900.
		sketch.typeCoded(35);
		for (int i = 0; i < 10; i++) sketch.type('\b', 8);
		sketch.type("9a0.0");
		assertEquals(900, sketch.Temp.getData(), 0);
		sketch.type("\n");
		assertFalse(sketch.Temp.OnFocus);
		// Enter lifts 900 to 1000, the bottom of tipo 1's scale, which puts the cursor at y 539.
		assertEquals(1000, sketch.Temp.getData(), 0);
		assertEquals(539, sketch.ycursor, 0);
		assertEquals("ALFA", sketch.fase);

		// This box takes the axis element's percent. Typing 60 puts x at 70 + 0.6 · 608 = 434.8
		// and leaves 40 for the other element.
		sketch.click(750, 237);
		sketch.typeCoded(35);
		for (int i = 0; i < 10; i++) sketch.type('\b', 8);
		sketch.type("60\n");
		assertEquals(70 + 0.6f * 608, sketch.xcursor, 0.01);
		assertEquals(40, sketch.Comp1.getData(), 0.01);

		sketch.click(750, 152);
		sketch.typeCoded(35);
		// With the caret at the end, UP raises the last digit, so 1000.0 becomes 1000.1.
		sketch.typeCoded(PConstants.UP);
		assertEquals(1000.1, sketch.Temp.getData(), 0.01);
	}

	@Test
	public void locksKeepTheIsothermOrTheComposition() {
		sketch.click(470, 270);
		sketch.drag(313, 272);
		// (857, 138) toggles xlock. While it is on, a drag moves x but keeps y, so the cursor
		// stays on its isotherm.
		sketch.click(857, 138);
		assertTrue(sketch.xlock);
		assertDrawn("(destravar)");
		sketch.drag(400, 420);
		assertEquals(400, sketch.xcursor, 0);
		assertEquals(272, sketch.ycursor, 0);
		sketch.click(857, 138);
		assertFalse(sketch.xlock);

		// (857, 183) toggles ylock, which keeps x and lets y follow the drag.
		sketch.click(857, 183);
		assertTrue(sketch.ylock);
		sketch.drag(200, 420);
		assertEquals(400, sketch.xcursor, 0);
		assertEquals(420, sketch.ycursor, 0);
		sketch.click(857, 183);
		assertFalse(sketch.ylock);
		assertFalse(sketch.drawn.contains("(destravar)"));
	}

	@Test
	public void helpShowsAndHides() {
		sketch.click(740, 270);
		// (753, 87) toggles the help on an open diagram.
		sketch.click(753, 87);
		assertTrue(sketch.ajudar);
		assertDrawn("Ocultar\nAjuda", sketch.polyScreen[3][0]);
		sketch.click(753, 87);
		assertFalse(sketch.ajudar);
		assertDrawn("Ajuda");
	}

	@Test
	public void backReturnsToTheMenu() {
		sketch.click(185, 270);
		// A lock is set before going back, so the test can check that returning to the menu clears
		// it.
		sketch.click(857, 138);
		sketch.click(850, 87);
		assertEquals(0, sketch.tipo);
		assertFalse(sketch.xlock);
		assertDrawn("SELECIONE O DIAGRAMA DE INTERESSE");
	}
}
