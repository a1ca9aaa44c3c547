import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class's own sketch, started before its tests and closed after them. */
public abstract class RunningSketch {

	/**
	 * One sketch for each class. Its tests share its state, so each test must put back what it
	 * changes.
	 */
	static SketchDriver sketch;

	@BeforeClass
	public static void start() {
		sketch = SketchDriver.launch();
	}

	@AfterClass
	public static void close() {
		sketch.close();
	}
}
