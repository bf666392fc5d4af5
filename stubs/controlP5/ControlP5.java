// Stand-in for ControlP5, which no registry we reach serves, written from the calls that NobiuZ
// makes: it creates the controls, draws them over the sketch after each frame, and feeds them the
// sketch's mouse and key events. Bangs call the sketch's method of their name; sliders and text
// fields write its field of their name.
package controlP5;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import processing.core.PApplet;
import processing.core.PFont;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/**
 * Mouse presses go to the last visible control under the pointer, and drags go only to sliders. A
 * focused text field takes each key press, and of those keys only ENTER then goes on to the key
 * map.
 */
public class ControlP5 {
  static final int BACKGROUND = 0xff003652, FOREGROUND = 0xff00709c, ACTIVE = 0xff08a2cf;
  final PApplet app;
  final PFont font;
  final List<Group> groups = new ArrayList<>();
  final List<Controller<?>> controllers = new ArrayList<>();
  final Map<Character, ControlKey> keys = new HashMap<>();
  Controller<?> active;
  Textfield focus;

  public ControlP5(PApplet app) {
    this.app = app;
    font = app.createFont("SansSerif", 10);
    app.registerMethod("draw", this);
    app.registerMethod("mouseEvent", this);
    app.registerMethod("keyEvent", this);
  }

  <C extends Controller<?>> C add(C c) {
    controllers.add(c);
    return c;
  }

  public Group addGroup(String name) {
    Group g = new Group(name);
    groups.add(g);
    return g;
  }

  public Bang addBang(String name) {
    return add(new Bang(this, name));
  }

  public Slider addSlider(String name) {
    return add(new Slider(this, name));
  }

  public Textfield addTextfield(String name) {
    return add(new Textfield(this, name));
  }

  public Textlabel addTextlabel(String name) {
    return add(new Textlabel(this, name));
  }

  public Accordion addAccordion(String name) {
    // In this stub the name is ignored and the accordion is not kept by this ControlP5, unlike
    // ControlP5, which creates a named accordion and registers it with the instance.
    return new Accordion();
  }

  public void mapKeyFor(ControlKey key, char... chars) {
    for (char c : chars) keys.put(c, key);
  }

  void call(String method) {
    try {
      app.getClass().getMethod(method).invoke(app);
    } catch (ReflectiveOperationException e) {
      e.printStackTrace();
    }
  }

  void set(String field, Object value) {
    try {
      Field f = app.getClass().getDeclaredField(field);
      f.setAccessible(true);
      f.set(app, value);
    } catch (ReflectiveOperationException e) {
      e.printStackTrace();
    }
  }

  public void draw() {
    app.pushStyle();
    app.noStroke();
    app.textAlign(PApplet.LEFT, PApplet.TOP);
    app.textFont(font);
    for (Group g : groups) g.draw(app);
    for (Controller<?> c : controllers) if (c.visible()) c.draw(app);
    app.popStyle();
  }

  public void mouseEvent(MouseEvent e) {
    if (e.getAction() == MouseEvent.PRESS) {
      active = null;
      focus = null;
      for (Controller<?> c : controllers) if (c.visible() && c.inside(e.getX(), e.getY())) active = c;
      if (active != null) active.press(e.getX(), e.getY());
    } else if (e.getAction() == MouseEvent.DRAG && active instanceof Slider) {
      active.press(e.getX(), e.getY());
    } else if (e.getAction() == MouseEvent.RELEASE) {
      active = null;
    }
  }

  public void keyEvent(KeyEvent e) {
    if (e.getAction() != KeyEvent.PRESS) return;
    if (focus != null) {
      focus.type(e.getKey());
      if (e.getKey() != PApplet.ENTER) return;
    }
    ControlKey key = keys.get(e.getKey());
    if (key != null) key.keyEvent();
  }
}
