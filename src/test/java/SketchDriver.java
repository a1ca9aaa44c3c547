import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/**
 * The sketch as main starts it, in a window, given a user's mouse and key events. It records the
 * strings each frame draws, and where, and runs a test's code on the sketch's own thread.
 */
public class SketchDriver extends Diagramas_de_Fases {

	/**
	 * Concurrent, because tests add tasks from JUnit's thread while draw() takes them on the
	 * sketch's thread.
	 */
	private final Queue<FutureTask<?>> tasks = new ConcurrentLinkedQueue<>();
	private List<String> texts = new ArrayList<>();
	private Map<String, String> places = new HashMap<>();
	/**
	 * Replaced whole after each frame, so a test reads a finished frame's strings and never a list
	 * still being filled.
	 */
	volatile List<String> drawn = new ArrayList<>();
	volatile Map<String, String> drawnAt = new HashMap<>();

	static SketchDriver launch() {
		SketchDriver sketch = new SketchDriver();
		PApplet.runSketch(new String[] { "--bgcolor=#FFFFFF", "Diagramas_de_Fases" }, sketch);
		// Waits until setup has run and the menu is drawn.
		sketch.frames(3);
		return sketch;
	}

	// PApplet.exit() would end the JVM.
	void close() {
		dispose();
		frame.dispose();
	}

	public void draw() {
		// Tasks run before the frame draws, so that frame already shows what they did.
		for (FutureTask<?> task; (task = tasks.poll()) != null;) task.run();
		texts = new ArrayList<>();
		places = new HashMap<>();
		super.draw();
		drawn = texts;
		drawnAt = places;
	}

	public void text(String str, float x, float y) {
		texts.add(str);
		// The key is the rounded position, so a later string drawn at the same place replaces the
		// earlier one.
		places.put(Math.round(x) + "," + Math.round(y), str);
		super.text(str, x, y);
	}

	<T> T call(Callable<T> code) throws Exception {
		FutureTask<T> task = new FutureTask<>(code);
		tasks.add(task);
		// The task waits at most 20 s. If the sketch stops drawing, get() throws a
		// TimeoutException.
		return task.get(20, TimeUnit.SECONDS);
	}

	void frames(int n) {
		int end = frameCount + n;
		long deadline = System.currentTimeMillis() + 20000;
		while (frameCount < end) {
			if (System.currentTimeMillis() > deadline) throw new AssertionError("the sketch stopped drawing");
			delay(5);
		}
	}

	private void mouse(int action, int x, int y) {
		postEvent(new MouseEvent(null, System.currentTimeMillis(), action, 0, x, y, LEFT, 1));
	}

	// The pointer goes there, a frame shows it over whatever is there, then it presses and releases.
	void click(int x, int y) {
		mouse(MouseEvent.MOVE, x, y);
		// Two frames pass, so the hover is drawn before the press.
		frames(2);
		mouse(MouseEvent.PRESS, x, y);
		mouse(MouseEvent.RELEASE, x, y);
		mouse(MouseEvent.CLICK, x, y);
		frames(3);
	}

	void drag(int x, int y) {
		mouse(MouseEvent.DRAG, x, y);
		frames(3);
	}

	void type(char key, int keyCode) {
		postEvent(new KeyEvent(null, System.currentTimeMillis(), KeyEvent.PRESS, 0, key, keyCode));
		frames(1);
	}

	void typeCoded(int keyCode) {
		type((char) CODED, keyCode);
	}

	void type(String keys) {
		// The keyCode of a letter is its upper case, as with AWT keys. '\n' has code 10.
		for (char c : keys.toCharArray()) type(c, c == '\n' ? 10 : Character.toUpperCase(c));
	}
}
