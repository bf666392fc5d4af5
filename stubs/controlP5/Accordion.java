// Stand-in for ControlP5, which no registry we reach serves: stacks its groups at its position and
// width, and opens and closes them; in collapse mode 1 one group at most is open.
package controlP5;

import java.util.ArrayList;
import java.util.List;

public class Accordion {
  final List<Group> items = new ArrayList<>();
  float x, y;
  int w = 200, mode;

  public Accordion setPosition(float x, float y) {
    this.x = x;
    this.y = y;
    return place();
  }

  public Accordion setWidth(int w) {
    this.w = w;
    return place();
  }

  public Accordion addItem(Group group) {
    items.add(group);
    return place();
  }

  public Accordion setCollapseMode(int mode) {
    this.mode = mode;
    return this;
  }

  public Accordion open(int... ids) {
    if (mode == 1) for (Group g : items) g.open = false;
    for (int i : ids) items.get(i).open = true;
    return place();
  }

  public Accordion close(int... ids) {
    for (int i : ids) items.get(i).open = false;
    return place();
  }

  Accordion place() {
    float top = y;
    for (Group g : items) {
      g.x = x;
      g.y = top;
      g.w = w;
      top += Group.BAR + (g.open ? g.height : 0);
    }
    return this;
  }
}
