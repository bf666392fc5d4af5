// Stand-in for ControlP5, which no registry we reach serves: what every control shares, a place
// relative to its group, a size and a font, and the chained setters that NobiuZ calls.
package controlP5;

import processing.core.PApplet;
import processing.core.PFont;

public abstract class Controller<T extends Controller<T>> {
  final ControlP5 cp5;
  final String name;
  float x, y, w, h;
  PFont font;
  Group parent;

  Controller(ControlP5 cp5, String name) {
    this.cp5 = cp5;
    this.name = name;
    font = cp5.font;
  }

  @SuppressWarnings("unchecked")
  T self() {
    return (T) this;
  }

  public T setPosition(float x, float y) {
    this.x = x;
    this.y = y;
    return self();
  }

  public T setSize(int w, int h) {
    this.w = w;
    this.h = h;
    return self();
  }

  public T setFont(PFont font) {
    this.font = font;
    return self();
  }

  public T moveTo(Group group) {
    parent = group;
    return self();
  }

  float left() {
    return parent == null ? x : parent.x + x;
  }

  float top() {
    return parent == null ? y : parent.y + Group.BAR + y;
  }

  boolean visible() {
    return parent == null || parent.open;
  }

  boolean inside(int mx, int my) {
    return mx >= left() && mx <= left() + w && my >= top() && my <= top() + h;
  }

  void press(int mx, int my) {
  }

  abstract void draw(PApplet p);
}
