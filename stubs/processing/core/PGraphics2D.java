/*
 * Stand-in for Processing 1.5's software renderer, processing.core.PGraphics2D, which no
 * registry serves. The sketch names it in createGraphics() for its off-screen buffers. This is
 * the served Java2D renderer of Processing 2.2.1 with only what the sketch relies on from the
 * 1.5 renderer added.
 */
package processing.core;

public class PGraphics2D extends PGraphicsJava2D {

  // The buffer has pixels from its creation, so it can be drawn before its first endDraw().
  @Override
  protected void allocate() {
    super.allocate();
    loadPixels();
  }

  // What image() draws reaches the pixels at once, inside beginDraw()/endDraw() or not.
  @Override
  protected void imageImpl(PImage who, float x1, float y1, float x2, float y2,
                           int u1, int v1, int u2, int v2) {
    super.imageImpl(who, x1, y1, x2, y2, u1, v1, u2, v2);
    loadPixels();
    setModified();
  }

  // A region asked past the buffer's edges is cut to the buffer's own size.
  @Override
  public PImage get(int x, int y, int w, int h) {
    return super.get(x, y, Math.min(w, width - x), Math.min(h, height - y));
  }

  // The mask's blue channel becomes the buffer's alpha.
  @Override
  public void mask(PImage alpha) {
    PImage masked = get();
    masked.mask(alpha);
    set(0, 0, masked);
    loadPixels();
    setModified();
  }
}
