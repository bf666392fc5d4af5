/*
 * Runs one NobiuZ sketch for the whole class and tests it the way a user would, by posting
 * Processing mouse and key events and then reading pixels, fields or printed text. Frames hooks
 * the sketch's post step, so each helper that posts events waits for fresh frames before it
 * returns a copy of the screen. Every test starts from the state that reset sets, and the helpers
 * at, typed, press and keys build the events. Coordinates follow the plane the sketch draws: at
 * Scale 25 a plane point x+yi sits at pixel (300+25x, 300-25y), so 1+i is at (325,275).
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import processing.core.PApplet;
import processing.core.PImage;
import processing.event.Event;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/** One running NobiuZ, driven with the mouse and key events a person makes. */
public class NobiuZTest {
  static final int WHITE = 0xffffffff, GRID = 0xff969696, BLACK = 0xff000000, GREEN = 0xff00ff00;
  /**
   * Passed to the sketch as its sketch path, so the snapshots that snapshotsCountPerPrefix looks
   * for are written here.
   */
  @TempDir static Path dir;
  static final NobiuZ sketch = new NobiuZ();
  static final Frames frames = new Frames();

  /** Registered for "post": counts the frames and keeps the last one's pixels. */
  public static class Frames {
    int count;
    PImage shot;

    /**
     * Processing calls this after each draw; get() copies the pixels, so later frames don't change
     * a shot a test already holds.
     */
    public synchronized void post() {
      shot = sketch.get();
      count++;
      notifyAll();
    }

    /** Waits until the events posted so far are handled and drawn. */
    synchronized PImage await() throws InterruptedException {
      // Waiting for three new frames, not one, keeps a frame that was already being drawn when the
      // events were posted from counting. Each post wakes the loop, and each wait gives up after
      // 500 ms, so twenty wake-ups or timeouts (at most about 10 s) end the test.
      int end = count + 3;
      for (int i = 0; count < end; i++) {
        assertTrue(i < 20, "the sketch stopped drawing");
        wait(500);
      }
      return shot;
    }
  }

  @BeforeAll
  static void start() throws InterruptedException {
    // Registered before runSketch so that the first frames are counted; the await that follows
    // returns only once setup has run and the sketch is drawing.
    sketch.registerMethod("post", frames);
    PApplet.runSketch(new String[] {"--sketch-path=" + dir, "NobiuZ"}, sketch);
    frames.await();
  }

  @BeforeEach
  void reset() throws InterruptedException {
    // Coefficients are strings, as the text fields write them: a = b = 1+i, c = 0, d = 1, so T
    // sends z to (1+i)z + (1+i).
    sketch.aRe = sketch.aIm = sketch.bRe = sketch.bIm = sketch.dRe = "1";
    sketch.cRe = sketch.cIm = sketch.dIm = "0";
    sketch.Scale = 25;
    sketch.PbyS = sketch.SofS = 2;
    sketch.iterations = 1;
    sketch.pointerShape = 0;
    sketch.showAxes = sketch.showGrid = sketch.Cromo = true;
    sketch.showUnitCircle = false;
    // A press that finds no visible control clears the text field focus. Otherwise a field left
    // focused by an earlier test would take the keys of the next test.
    press(590, 590); // takes the focus from a text field
    // Reopens the panel in case a test closed it, and waits for frames drawn with the reset
    // values.
    keys("o");
  }

  static MouseEvent at(int action, int x, int y) {
    return new MouseEvent(null, 0, action, 0, x, y, PApplet.LEFT, 1);
  }

  static Event[] typed(String keys) {
    // Each key is a PRESS whose key and keyCode are both the character's code.
    return keys.chars().mapToObj(k -> new KeyEvent(null, 0, KeyEvent.PRESS, 0, (char) k, k)).toArray(Event[]::new);
  }

  static PImage post(Event... events) throws InterruptedException {
    for (Event e : events) sketch.postEvent(e);
    return frames.await();
  }

  static PImage keys(String keys) throws InterruptedException {
    return post(typed(keys));
  }

  /** A click on (x,y), the pointer then back at (350,350), plane 2-2i: T maps it to 5+i at (425,275), its inverse to -1-2i at (275,350). */
  static PImage press(int x, int y) throws InterruptedException {
    // The MOVE before the press sets mouseX and mouseY where the click lands. The last MOVE puts
    // the pointer back on 2-2i, so the drawn orbit is the same after each call.
    return post(at(MouseEvent.MOVE, x, y), at(MouseEvent.PRESS, x, y), at(MouseEvent.RELEASE, x, y), at(MouseEvent.MOVE, 350, 350));
  }

  static String printed(Event... events) throws InterruptedException {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush, so everything printed while the events are handled is in the buffer before
    // System.out is restored. The finally restores it even when the await fails.
    System.setOut(new PrintStream(buffer, true));
    try {
      post(events);
    } finally {
      System.setOut(out);
    }
    return buffer.toString();
  }

  /** A dot of an orbit: a saturated colour or black, never white or the grid's grey. */
  static boolean dot(PImage shot, int x, int y) {
    int c = shot.get(x, y), r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
    // White has spread 0 and sum 765, and the grid grey has spread 0 and sum 450, so neither
    // passes; pure green has spread 255.
    return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 100 || r + g + b < 150;
  }

  static int[] label(PImage shot) {
    // The strip at (100,112), 460 by 20 pixels, that the transformation label is drawn in.
    return shot.get(100, 112, 460, 20).pixels;
  }

  @Test
  void startDrawsGridAxesPanelAndLabel() throws InterruptedException {
    PImage shot = frames.await();
    assertEquals(600, shot.width);
    assertEquals(600, shot.height);
    assertEquals(WHITE, shot.get(312, 512));
    // Grid lines fall every Scale pixels from the origin, so x = 325 is a grid line, x = 312 lies
    // between two of them, and x = 300 is the imaginary axis.
    assertEquals(GRID, shot.get(325, 512));
    assertEquals(BLACK, shot.get(300, 512));
    assertNotEquals(WHITE, shot.get(20, 32)); // the Axes bang
    assertTrue(Arrays.stream(label(shot)).filter(c -> c == 0xffff0000).count() > 50);
  }

  @Test
  void pointerShapesCycleByKeyAndBang() throws InterruptedException {
    PImage shot = frames.await();
    // With shape 0, only 2-2i and its two images are drawn, so 1-3i at (325,375) is empty.
    assertTrue(dot(shot, 425, 275) && dot(shot, 275, 350));
    assertFalse(dot(shot, 325, 375));
    shot = keys("s"); // square of side 2 from 1-3i to 3-i
    assertEquals(1, sketch.pointerShape);
    assertTrue(dot(shot, 325, 375) && dot(shot, 375, 325));
    shot = press(40, 122); // PCS: circle of radius 2, 4-2i at (400,350) goes to 7+3i at (475,225)
    assertEquals(2, sketch.pointerShape);
    assertTrue(dot(shot, 400, 350) && dot(shot, 475, 225));
    keys("s");
    // The key cycles the three shapes, so a second s goes from 2 back to 0.
    assertEquals(0, sketch.pointerShape);
  }

  @Test
  void displayTogglesByKeyAndBang() throws InterruptedException {
    PImage shot = keys("agu");
    assertEquals(WHITE, shot.get(300, 512));
    assertEquals(WHITE, shot.get(325, 512));
    // (300,325) is -i, which lies on the unit circle that u turned on.
    assertEquals(BLACK, shot.get(300, 325));
    assertEquals(WHITE, press(100, 32).get(300, 325));
    press(20, 32);
    shot = press(60, 32);
    assertEquals(BLACK, shot.get(300, 512));
    assertEquals(GRID, shot.get(325, 512));
  }

  @Test
  void colourModeByKeyAndBang() throws InterruptedException {
    assertEquals(GREEN, frames.await().get(425, 275));
    PImage shot = keys("f");
    assertEquals(BLACK, shot.get(425, 275));
    // With f the colour mode changes: the image of 2-2i turns black, and its inverse image at
    // (275,350) turns magenta.
    assertEquals(0xffff00ff, shot.get(275, 350));
    assertEquals(GREEN, press(70, 122).get(425, 275));
  }

  @Test
  void slidersFollowTheMouseAndKeysWithinTheirRange() throws InterruptedException {
    post(at(MouseEvent.PRESS, 60, 82), at(MouseEvent.DRAG, 200, 82), at(MouseEvent.RELEASE, 200, 82));
    assertEquals(300, sketch.Scale);
    keys("wq");
    assertEquals(299, sketch.Scale);
    press(250, 62);
    // The key handlers print the new values, and printed captures that output.
    String out = printed(typed("rj"));
    assertEquals(3, sketch.PbyS);
    assertEquals(10, sketch.SofS);
    assertTrue(out.contains("Puntos por l\u00ednea=3") && out.contains("Size of Shape (lado/radio)=10"), out);
  }

  @Test
  void coefficientFieldsWriteOnEnterAndNaNDrawsNothing() throws InterruptedException {
    sketch.transformation = "elliptic";
    sketch.tindex = 4;
    int[] before = label(press(325, 32));
    // While the field has focus, the s goes into the text and not to the pointer shape key. The
    // backspace removes it, and ENTER writes "2". T(2-2i) = (2+i)(2-2i) + (1+i) = 7-i, which is
    // drawn at (475,325).
    PImage shot = keys("2s\b\n"); // a = 2+i: 2-2i goes to 7-i at (475,325)
    assertEquals("2", sketch.aRe);
    assertEquals(0, sketch.pointerShape);
    assertEquals("custom", sketch.transformation);
    assertEquals(0, sketch.tindex);
    assertFalse(Arrays.equals(before, label(shot)));
    assertTrue(dot(shot, 475, 325));
    press(325, 82);
    // A c that is not a number leaves the image point undrawn.
    shot = keys("x\n");
    assertEquals("x", sketch.cRe);
    assertFalse(dot(shot, 475, 325));
  }

  @Test
  void presetBangFillsCoefficients() throws InterruptedException {
    press(510, 139);
    assertEquals("parabolic", sketch.transformation);
    assertEquals(3, sketch.tindex);
    assertEquals(1.84f, sketch.P[1].x);
    assertEquals(-0.120f, sketch.Q[0].y);
  }

  @Test
  void snapshotsCountPerPrefix() throws InterruptedException {
    // Snapshot files take the name of the current transformation followed by a count for that
    // name, so the first custom and the first hyperbolic snapshot are both numbered 1.
    keys("\np");
    press(450, 139);
    keys("p");
    assertTrue(Files.exists(dir.resolve("custom1.png")));
    assertTrue(Files.exists(dir.resolve("hyperbolic1.png")));
  }

  @Test
  void clickPrintsPlaneCoordinates() throws InterruptedException {
    assertEquals("1.0 + 1.0 i", printed(at(MouseEvent.MOVE, 325, 275), at(MouseEvent.CLICK, 325, 275)).trim());
    // T(false) goes from the plane to pixels, the reverse of the click, which maps (325,275) to
    // 1+i.
    NobiuZ.ComplexNumber pixel = sketch.new ComplexNumber(1, 1).T(false);
    assertEquals(325, pixel.x);
    assertEquals(275, pixel.y);
  }

  @Test
  void closedPanelHidesAndIgnoresItsControls() throws InterruptedException {
    assertEquals(WHITE, keys("c").get(20, 32));
    // The bang's group is closed, so the press finds no visible control and the pointer shape
    // stays 0.
    press(40, 122);
    assertEquals(0, sketch.pointerShape);
    assertNotEquals(WHITE, keys("o").get(20, 32));
    press(40, 122);
    assertEquals(1, sketch.pointerShape);
  }

  @Test
  void mobiusInverseUndoesEachPreset() throws InterruptedException {
    for (Runnable preset : new Runnable[] {sketch::Loxodromic, sketch::Hyperbolic, sketch::Parabolic, sketch::Elliptic}) {
      preset.run();
      // Lets the sketch draw a frame with the preset before P and Q are read.
      frames.await();
      NobiuZ.ComplexNumber z = sketch.new ComplexNumber(0.3f, -0.7f);
      NobiuZ.ComplexNumber back = z.Mobius(sketch.P, sketch.Q, false).Mobius(sketch.P, sketch.Q, true);
      assertEquals(z.x, back.x, 1e-3);
      assertEquals(z.y, back.y, 1e-3);
    }
  }

  @Test
  void paletaWalksSixRampsAndIsBlackPastTheTop() {
    int[] colours = new int[9];
    // k runs from -1 to 7, so colours[0] holds the value below the range and colours[8] the one
    // past it. -1 gives the same magenta as 0, and 6 and 7 both give black.
    for (int k = -1; k <= 7; k++) colours[k + 1] = sketch.Paleta(k, 6, 0);
    int[] magentaRedYellowGreenCyanBlueBlack = {0xffff00ff, 0xffff00ff, 0xffff0000, 0xffffff00, GREEN, 0xff00ffff, 0xff0000ff, BLACK, BLACK};
    assertArrayEquals(magentaRedYellowGreenCyanBlueBlack, colours);
  }

  @Test
  void rootsOfUnityGoRoundTheCircle() {
    NobiuZ.ComplexNumber[] roots = sketch.RootsOfUnity(4);
    // The roots go counterclockwise from 1, the k-th at angle 2πk/4.
    float[][] expected = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
    for (int i = 0; i < 4; i++) {
      assertEquals(expected[i][0], roots[i].x, 1e-6);
      assertEquals(expected[i][1], roots[i].y, 1e-6);
    }
  }
}
