// Stand-in for ControlP5, which no registry we reach serves: a one-line text field that takes focus
// when clicked and on ENTER writes its text to the sketch's String field of its name.
package controlP5;

import processing.core.PApplet;

public class Textfield extends Controller<Textfield> {
  String text = "";
  boolean autoClear = true;

  Textfield(ControlP5 cp5, String name) {
    super(cp5, name);
  }

  public Textfield setAutoClear(boolean autoClear) {
    this.autoClear = autoClear;
    return this;
  }

  void press(int mx, int my) {
    cp5.focus = this;
  }

  void type(char k) {
    if (k == PApplet.ENTER) {
      cp5.set(name, text);
      if (autoClear) text = "";
    } else if (k == PApplet.BACKSPACE) {
      if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
    } else if (k != PApplet.CODED && !Character.isISOControl(k)) {
      text += k;
    }
  }

  void draw(PApplet p) {
    p.fill(ControlP5.BACKGROUND);
    if (cp5.focus == this) p.stroke(ControlP5.ACTIVE);
    p.rect(left(), top(), w, h);
    p.noStroke();
    p.fill(255);
    p.textFont(font);
    p.text(text + (cp5.focus == this ? "|" : ""), left() + 3, top() + 2);
    p.textFont(cp5.font);
    p.text(name, left(), top() + h + 2);
  }
}
