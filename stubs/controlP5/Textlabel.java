// Stand-in for ControlP5, which no registry we reach serves: a line of text in its colour and font.
package controlP5;

import processing.core.PApplet;

public class Textlabel extends Controller<Textlabel> {
  String text = "";
  int color = 0xffffffff;

  Textlabel(ControlP5 cp5, String name) {
    super(cp5, name);
  }

  public Textlabel setText(String text) {
    this.text = text;
    return this;
  }

  public Textlabel setColorValue(int color) {
    this.color = color;
    return this;
  }

  void draw(PApplet p) {
    p.fill(color);
    p.textFont(font);
    p.text(text, left(), top());
  }
}
