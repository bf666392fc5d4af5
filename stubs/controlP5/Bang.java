// Stand-in for ControlP5, which no registry we reach serves: a button that, pressed with the mouse,
// calls the sketch's public method of its name.
package controlP5;

import processing.core.PApplet;

public class Bang extends Controller<Bang> {
  int background = ControlP5.BACKGROUND;

  Bang(ControlP5 cp5, String name) {
    super(cp5, name);
  }

  public Bang setColorBackground(int color) {
    background = color;
    return this;
  }

  void press(int mx, int my) {
    cp5.call(name);
  }

  void draw(PApplet p) {
    p.fill(cp5.active == this ? ControlP5.ACTIVE : background);
    p.rect(left(), top(), w, h);
    p.fill(255);
    p.text(name, left(), top() + h + 2);
  }
}
