// Stand-in for ControlP5, which no registry we reach serves: a horizontal slider whose value stays
// in its range and is written, rounded, to the sketch's field of its name.
package controlP5;

import processing.core.PApplet;

public class Slider extends Controller<Slider> {
  float min = 0, max = 100, value;

  Slider(ControlP5 cp5, String name) {
    super(cp5, name);
  }

  public Slider setRange(float min, float max) {
    this.min = min;
    this.max = max;
    return setValue(value);
  }

  public Slider setValue(float value) {
    this.value = PApplet.constrain(value, min, max);
    cp5.set(name, Math.round(this.value));
    return this;
  }

  void press(int mx, int my) {
    setValue(min + (mx - left()) / w * (max - min));
  }

  void draw(PApplet p) {
    p.fill(ControlP5.BACKGROUND);
    p.rect(left(), top(), w, h);
    p.fill(cp5.active == this ? ControlP5.ACTIVE : ControlP5.FOREGROUND);
    p.rect(left(), top(), w * (value - min) / (max - min), h);
    p.fill(255);
    p.text(Math.round(value), left() + 3, top() + 3);
    p.text(name, left() + w + 4, top() + 3);
  }
}
