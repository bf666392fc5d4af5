// Stand-in for ControlP5, which no registry we reach serves: a panel, a bar with its name over a
// background, that holds the controls moved into it while it is open.
package controlP5;

import processing.core.PApplet;

public class Group {
  static final int BAR = 12;
  final String name;
  float x, y, w = 100;
  int background = ControlP5.BACKGROUND, height = 100;
  boolean open = true;

  Group(String name) {
    this.name = name;
  }

  public Group setBackgroundColor(int color) {
    background = color;
    return this;
  }

  public Group setBackgroundHeight(int height) {
    this.height = height;
    return this;
  }

  void draw(PApplet p) {
    p.fill(ControlP5.BACKGROUND);
    p.rect(x, y, w, BAR);
    p.fill(255);
    p.text(name, x + 4, y + 1);
    if (!open) return;
    p.fill(background);
    p.rect(x, y + BAR, w, height);
  }
}
